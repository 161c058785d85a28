/*
 * Shows the current user's own topics in a pull-to-refresh list and lets the user reply to or
 * delete a topic; it also hosts a CircleFeriendsFragment made for that user. Loading goes through
 * a presenter: getTopic records the requested page, and resultSuccess uses that page to decide
 * whether to reset or extend the list, then stores the next page number from the response. Tapping
 * a row's reply or delete icon stores the row index in position, which the send button and the
 * delete dialog later read. A bottom input bar opens with the keyboard, grows to at most three
 * lines of height, and hides again on scroll or after sending.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.CircleFeriendsFragment;
import com.dorvivia.apps.stkj.itlike.adapter.CommentAdapter;
import com.dorvivia.apps.stkj.itlike.adapter.CommentReplyAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.TeasingPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeasingLinstern;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyselfTopicActivity extends BaseActivity implements TeasingLinstern, NetWorkReceiver.EventHandler {

    @BindView(R.id.shalu_myselflv)
    PullToRefreshListView shaluMyselflv;
    @BindView(R.id.send_content_et)
    EditText sendContentEt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.send_line)
    RelativeLayout sendLine;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.comment_return_iv)
    ImageView commentReturnIv;
    /**
     * Passed to the adapter when it is created; position indexes into this list.
     */
    private ArrayList<Re_Topic.DataBean> topiclist = new ArrayList<>();

    /**
     * Page number for the next pull-up load; it starts at 1 and is then replaced by the page value
     * from each successful response.
     */
    private int nextpage = 1;
    private Boolean isClear = false;
    private CommentAdapter commentAdapter;
    private CommentReplyAdapter commentReplyAdapter;
    /**
     * True until the first successful load; the adapter is created only while it is true.
     */
    private boolean isFirst = true;
    /**
     * Set when the reply bar and keyboard are shown, so the scroll listener knows to hide them.
     */
    private Boolean iskeyboard =false;
    /**
     * Page of the most recent request, read by resultSuccess to tell a first-page reload from a
     * later page.
     */
    private int requestpage =1;
    FragmentManager fragmentManager;
    private CircleFeriendsFragment circleFeriendsFragment;
    FragmentTransaction fragmentTransaction;
    private TeasingPresenter teasingPresenter;
    private String userid;
    /**
     * Row index taken from the tapped icon's tag; used by the send button and the delete dialog.
     */
    private int position;

    /**
     * Heights of the input bar and the text box for one, two, and three or more lines; they stay 0
     * until getHeight's layout callback has run.
     */
    private int rlmHeight;
    private int mHeight;
    private int middleHeight;
    private int maxHeight;
    private int rlmiddleHeight;
    private int rlmaxHeight;

    /**
     * 当前网络连接错误提示条
     */
    private View mNetErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_topic);
        ButterKnife.bind(this);
        // Binding must come before init, which uses the bound views; the presenter reports back to
        // this activity and is detached in onDestroy.
        teasingPresenter = new TeasingPresenter();
        teasingPresenter.attach(this);
        mNetErrorView = findViewById(R.id.net_status_bar_top);
        mNetErrorView.setOnClickListener(clickListener);
        // The logged-in user's ID, used both for loading topics and for the fragment.
        userid = ApplicationInstance.getmMy().getUser().getUserID();
        init();
        initView();
    }
    private void initView(){

        // Built with true and the user ID, then added to the fl_circle container.
        circleFeriendsFragment = new CircleFeriendsFragment(true,userid);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_circle, circleFeriendsFragment);
        fragmentTransaction.commit();

    }
    /**
     * Measures sizes once, after the next layout pass, because the listener removes itself on its
     * first call. Example: a 40 px box with 20 px lines gives 40, 60 and 80 px for one, two and
     * three lines, and the bar grows by the same 20 and 40 px.
     */
    private void getHeight(){
        ViewTreeObserver viewTreeObserver = sendContentEt.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sendContentEt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = sendContentEt.getHeight();
                rlmHeight = sendLine.getHeight();
                Log.e("onGlobalLayout",String.valueOf(sendContentEt.getLineHeight()));
                middleHeight= sendContentEt.getHeight()+sendContentEt.getLineHeight();
                rlmiddleHeight= rlmHeight+sendContentEt.getLineHeight();
                maxHeight = sendContentEt.getHeight()+sendContentEt.getLineHeight()*2;
                rlmaxHeight = rlmHeight+sendContentEt.getLineHeight()*2;
            }
        });
    }


    private void init() {
        sendContentEt.addTextChangedListener(mTextWatcher);
        // Loads page 1 at startup, since nextpage starts at 1.
        getTopic(ApplicationInstance.getToken(), userid, "", nextpage);
        shaluMyselflv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("onScrollStateChanged","fsadfasd");
                // Any scroll state change while the reply bar is open hides the bar and its
                // divider, makes the text box unfocusable and closes the keyboard.
                if (iskeyboard==true){
                    Log.e("onScrollStateChanged","dfa");
                    sendLine.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    sendContentEt.setFocusable(false);
                    sendContentEt.setFocusableInTouchMode(false);
                    InputMethodManager imm1 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(sendContentEt.getWindowToken(),0);
                    iskeyboard = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("onScroll","fsadfasd");
            }
        });
    }
    /**
     * Posts a reply. Success does nothing here because onClick has already added the comment to
     * the local list; failure shows the error code as a toast.
     */
    public void topicPostComment(String token, String topicId, String commentContent) {
        NetWorkImp.Instance(this).sendComment(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(String errorCode) {
                ToastUtils.showShortToast(errorCode);
            }
        }, token, topicId, commentContent);
    }
    /**
     * 赋值调整
     */
    private void setListView() {
        // Runs after every successful load; the adapter is created and set only on the first one,
        // and later loads reuse it.
        if (isFirst) {
            commentAdapter = new CommentAdapter(ApplicationInstance.getInstance(), topiclist, myOnitemcListener, commentReplyAdapter, true,false,onLongClickListener);
            shaluMyselflv.setAdapter(commentAdapter);
            commentReplyAdapter = null;
        }
        // Enables both pull directions: pulling down reloads page 1, and pulling up requests
        // nextpage.
        shaluMyselflv.setMode(PullToRefreshBase.Mode.BOTH);
        shaluMyselflv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isClear = true;
                getTopic(ApplicationInstance.getToken(), userid, "", 1);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e("nextpage",String.valueOf(nextpage));
                isClear = false;
                getTopic(ApplicationInstance.getToken(), userid, "", nextpage);
            }
        });
        // Ends the refresh spinner once the new data is in place.
        shaluMyselflv.onRefreshComplete();
    }

    //删除动态
    private void promptClear() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        LayoutInflater mInflater = LayoutInflater.from(this);
        mInflater.inflate(R.layout.editor, null);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.promt_dele));
        builder.setPositiveButton(getString(R.string.determine),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the delete request, then removes the row at position from the
                        // adapter and from the list without waiting for the response.
                        delTopic(ApplicationInstance.getToken(), topiclist.get(position).getTopicID());
                        commentAdapter.remove(position);
                        topiclist.remove(position);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                "",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public void getTopic(String token, String userId, String topicId, int page) {
        // requestpage must be set before the request so that resultSuccess can tell which page
        // came back.
        requestpage = page;
        teasingPresenter.getTopic(token, userId, topicId, page);
    }

    private void delTopic(String token, String topicId) {
        teasingPresenter.delectTopic(token, topicId);
    }



    @OnClick(R.id.send_btn)
    public void onClick() {
        // Empty text sends nothing; only the log line runs.
        if (TextUtils.isEmpty(sendContentEt.getText().toString())) {
            Log.e("onScrollStateChanged","sdfa");
        } else {
            Log.e("onScrollStateChanged","sdfa");
            sendLine.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            iskeyboard = false;
            // Builds a local comment with the user's nickname and empty IDs, appends it to the
            // topic at position, then posts it and refreshes the list.
            Re_Topic.DataBean.CommentBean commentBean = new Re_Topic.DataBean.CommentBean();
            commentBean.setNickName(ApplicationInstance.getmMy().getUser().getNickName());
            commentBean.setCommentContent(sendContentEt.getText().toString());
            commentBean.setTopicID("");
            commentBean.setUserID("");
            commentBean.setTCID("");
            topiclist.get(position).getComment().add(commentBean);
            topicPostComment(ApplicationInstance.getToken(),topiclist.get(position).getTopicID(),sendContentEt.getText().toString());
            commentAdapter.notifyDataSetChanged();
            sendContentEt.setText("");

        }
    }
    @OnClick(R.id.comment_return_iv)
    public void returnOnClick() {
        // Returns RESULT_OK with isha set to false to the caller, the same result the back key
        // gives.
        Intent intent = new Intent();
        intent.putExtra("isha", "false");
        setResult(RESULT_OK, intent);
        finish();
    }
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.net_status_bar_top:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;

            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Shows the error bar on each resume when no network is available; onNetChange applies the
        // same rule when it is told of a change.
        if (!NeworkUtils.isAvailable(this)){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isha", "false");
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected){
            mNetErrorView.setVisibility(View.VISIBLE);
        }else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        // A first-page result empties the list, and after the first load the adapter also gets the
        // data with true. Example: a pull down sets requestpage to 1, so the old rows go before
        // the new ones are added.
        if (requestpage == 1) {
            topiclist.clear();
            if (!isFirst) {
                commentAdapter.replaAll((ArrayList) ((Re_Topic) obj).getData(), true);
            }
        }

        for (Re_Topic.DataBean msgBean : ((Re_Topic) obj).getData()) {
            topiclist.add(msgBean);
        }
        // Later pages are added to the list and passed to the adapter with false.
        if (requestpage > 1) {
            commentAdapter.replaAll((ArrayList) ((Re_Topic) obj).getData(), false);
        }

        // The response's page becomes the one the next pull-up asks for.
        nextpage = ((Re_Topic) obj).getPage();
        setListView();
        isFirst = false;
    }

    @Override
    public void resultFailure(String result) {
        // Only the server's no-more-data message shows an end-of-list toast; every failure still
        // stops the refresh spinner.
        if (result.equals("没有更多数据啦！")) {
            ToastUtils.showShortToast("已经到底了");
        }
        shaluMyselflv.onRefreshComplete();
    }

    @Override
    public void deleResultSuccess(Object obj) {
        ToastUtils.showInstanceToast((String) obj);
    }

    @Override
    public void delectResultFailure(String resultError) {
        ToastUtils.showInstanceToast(resultError);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that onCreate attached.
        teasingPresenter.detach();
    }
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {

            temp.length();

            // Picks the height by line count: one or fewer lines use the base heights, two lines
            // add one line height, and three or more add two. The box and the bar are always
            // resized together.
            int allline =sendContentEt.getLineCount();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendContentEt.getLayoutParams();
            RelativeLayout.LayoutParams ps =(RelativeLayout.LayoutParams) sendLine.getLayoutParams();

            if (allline <= 1) {
                params.height = mHeight;
                ps.height = rlmHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);

            } else if (allline==2){
                params.height = middleHeight;
                ps.height = rlmiddleHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);
            }else {
                params.height = maxHeight;
                ps.height = rlmaxHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);
            }
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }
    };

    private View.OnClickListener myOnitemcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reply icon: stores the row index, shows the input bar, focuses the text box, opens
            // the keyboard and measures the heights used for resizing.
            if (v.getId() == R.id.shalu_user_reply_iv) {
                        position = (Integer) v.getTag();
                        sendLine.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        sendContentEt.setFocusable(true);
                        sendContentEt.setFocusableInTouchMode(true);
                        sendContentEt.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) sendContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(sendContentEt, 0);
                         iskeyboard =true;
                        getHeight();
                    }
                    // Delete icon: stores the row index and asks for confirmation before deleting.
                    if (v.getId() == R.id.clear_iv) {
                        position = (Integer) v.getTag();
                        promptClear();
            }
        }
    };

}
