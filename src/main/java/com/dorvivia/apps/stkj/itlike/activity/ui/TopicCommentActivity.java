/*
 * Shows one topic with its comments and lets the user post a new comment. onCreate binds views,
 * attaches a TeasingPresenter and reads topicId from the intent, then init requests page 1 of that
 * topic. resultSuccess refills topiclist and passes it to setListView, which sets or refreshes the
 * CommentAdapter and queues the keyboard. Sending adds the comment to the local list, then posts
 * it through NetWorkImp, while a TextWatcher grows the input box and its container from one to
 * three line heights. A top bar shows when the network is down and opens Wi-Fi settings when
 * tapped.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.CommentAdapter;
import com.dorvivia.apps.stkj.itlike.adapter.CommentReplyAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic.DataBean;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.TeasingPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeasingLinstern;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class TopicCommentActivity extends BaseActivity implements TeasingLinstern, NetWorkReceiver.EventHandler {

    @BindView(R.id.comment_return_iv)
    ImageView commentReturnIv;
    @BindView(R.id.send_content_et)
    EditText sendContentEt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.send_line)
    RelativeLayout sendLine;
    @BindView(R.id.shalu_myselflv)
    PullToRefreshListView shaluMyselflv;
    private String topicId;
    private TeasingPresenter teasingPresenter;
    /**
     * Holds the topics from the last successful load; the send and long-press paths use only index
     * 0.
     */
    private ArrayList<DataBean> topiclist = new ArrayList<>();
    /**
     * Passed to replaAll on later loads; nothing in this class sets it to true.
     */
    private Boolean isClear = false;
    private boolean isFirst = true; //是否首次加载列表
    private CommentReplyAdapter commentReplyAdapter;
    private CommentAdapter commentAdapter;
    private int position;
    private View mNetErrorView; //网络错误

    /**
     * The context must be an Activity because of the cast below. "topicId" and "position" are the
     * extras read in onCreate.
     */
    public void mStartActivityForResult(Context context, String topicId, int position, int requestCode) {
        Intent intent = new Intent(context, TopicCommentActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment);
        ButterKnife.bind(this);
        teasingPresenter = new TeasingPresenter();
        teasingPresenter.attach(this);
        topicId = getIntent().getStringExtra("topicId");
        // Defaults to 0 when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        // Looked up directly rather than through Butter Knife; the layout must contain it or the
        // next line throws.
        mNetErrorView = findViewById(R.id.net_status_bar_top);
        mNetErrorView.setOnClickListener(clickListener);
        init();
    }

    private void init() {
        ViewTreeObserver vto2 = sendContentEt.getViewTreeObserver();
        sendContentEt.addTextChangedListener(mTextWatcher);
        // Heights are read in the first layout pass because getHeight returns 0 before layout, and
        // the listener removes itself so later passes keep this baseline.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sendContentEt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = sendContentEt.getHeight();
                rlmHeight = sendLine.getHeight();
                Log.e("onGlobalLayout", String.valueOf(sendContentEt.getLineHeight()));
                // Example: a 40 px box, a 120 px bar and 20 px lines give 60 and 140 for two
                // lines, and 80 and 160 for three or more.
                middleHeight = sendContentEt.getHeight() + sendContentEt.getLineHeight();
                rlmiddleHeight = rlmHeight + sendContentEt.getLineHeight();
                maxHeight = sendContentEt.getHeight() + sendContentEt.getLineHeight() * 2;
                rlmaxHeight = rlmHeight + sendContentEt.getLineHeight() * 2;
            }
        });
        // An empty userId is sent, and page 1 is the only page this class requests.
        getTopic(ApplicationInstance.getToken(), "", topicId, 1);
    }

    public void getTopic(String token, String userId, String topicId, int page) {
        teasingPresenter.getTopic(token, userId, topicId, page);
    }

    private int mHeight; // 初始高度
    private int maxHeight;//最大高度
    private int middleHeight;//两行时的高度
    private int rlmHeight;
    private int rlmaxHeight;
    private int rlmiddleHeight;
    private final int MESSAGE_SHOW_SOFRINPUT = 1;
    /**
     * Runs on the main thread; MESSAGE_SHOW_SOFRINPUT is the only message acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_SOFRINPUT:
                    showKeyboard();
                    break;
                default:
                    break;
            }
        }
    };

    private void setListView() {
        if (isFirst) {
            commentAdapter = new CommentAdapter(this, topiclist, myOnitemcListener,
                    commentReplyAdapter, false, false, onLongClickListener);
            shaluMyselflv.setAdapter(commentAdapter);
            commentReplyAdapter = null;
        } else {
            commentAdapter.replaAll(topiclist, isClear);
        }
        // Pull-to-refresh is turned off, so the list is filled only through resultSuccess;
        // onRefreshComplete ends any refresh indicator still showing.
        shaluMyselflv.setMode(PullToRefreshBase.Mode.DISABLED);
        shaluMyselflv.onRefreshComplete();
        // Queued on every successful load, so the keyboard is requested again after each one.
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_SOFRINPUT, 300);
    }

    public void topicPostComment(String token, String topicId, String commentContent) {
        // Success does nothing because onClick has already added the comment locally; a failure
        // only toasts the error code, and the local comment stays in the list.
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
     * Trimmed copy of the latest text, set in onTextChanged; afterTextChanged reads its length,
     * but sizing depends only on the line count.
     */
    private CharSequence temp;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Chooses one of three height pairs by line count: 0 or 1 line uses the measured
            // baseline, 2 lines the middle pair, and 3 or more the maximum, so the box stops
            // growing past three lines. The container and the field are resized together.
            int len = temp.length();
            int linecount = sendContentEt.getLineCount();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendContentEt.getLayoutParams();
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) sendLine.getLayoutParams();
            if (linecount <= 1) {
                params.height = mHeight;
                ps.height = rlmHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);
            } else if (linecount == 2) {
                params.height = middleHeight;
                ps.height = rlmiddleHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);
            } else {
                params.height = maxHeight;
                ps.height = rlmaxHeight;
                sendLine.setLayoutParams(ps);
                sendContentEt.setLayoutParams(params);
            }
        }
    };


    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(sendContentEt, 0);
    }

    private void closeKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and then there is no window
        // token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.comment_return_iv, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_return_iv:
                // Returns RESULT_OK with extra "wqe" set to "false", while onBackPressed sends
                // extra "not" set to "true".
                Intent intent = new Intent();
                intent.putExtra("wqe", "false");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.send_btn:
                // Only the empty string is rejected, and nothing is sent until a topic has loaded.
                // Text of spaces is not trimmed and still gets sent.
                // A loaded topic also means setListView has built the adapter.
                if (!TextUtils.isEmpty(sendContentEt.getText().toString()) && !topiclist.isEmpty()) {
                    closeKeyboard();
                    // The local bean carries only the current user's nickname and the text, and
                    // its ids are empty strings.
                    DataBean.CommentBean commentBean = new DataBean.CommentBean();
                    commentBean.setNickName(ApplicationInstance.getmMy().getUser().getNickName());
                    commentBean.setCommentContent(sendContentEt.getText().toString());
                    commentBean.setTopicID("");
                    commentBean.setUserID("");
                    commentBean.setTCID("");
                    // The comment is added to the first local topic, so it shows without a reload.
                    topiclist.get(0).getComment().add(commentBean);
                    // The text is read again here; it is cleared only after the post and the
                    // refresh, so all three reads see the same content.
                    topicPostComment(ApplicationInstance.getToken(), topiclist.get(0).getTopicID(), sendContentEt.getText().toString());
                    commentAdapter.notifyDataSetChanged();
                    sendContentEt.setText("");
                } else {
                    Log.e("onScrollStateChanged", "sdfa");
                }
                break;
        }
    }

    private View.OnClickListener myOnitemcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.shalu_user_reply_iv) {
            }
            if (v.getId() == R.id.clear_iv) {
            }
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The view's tag must be an Integer index into the first topic's comments. A long
            // press fills the box with "@nickname " and puts the cursor after it.
            int index = (Integer) view.getTag();
            DataBean.CommentBean commentBean = topiclist.get(0).getComment().get(index);
            String tt = "@" + commentBean.getNickName() + " ";
            sendContentEt.setText(tt);
            sendContentEt.setSelection(tt.length());
            showKeyboard();
            // Returning false leaves the long click unconsumed, so other handling on the view can
            // still run.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("not", "true");
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the bar from current connectivity on each resume; onNetChange updates it when a
        // network event arrives.
        if (!NeworkUtils.isAvailable(this)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestLoading() {

    }

    //请求网络数据成功
    @Override
    public void resultSuccess(Object obj) {
        // Each success replaces the list instead of appending to earlier data.
        topiclist.clear();
        for (DataBean msgBean : ((Re_Topic) obj).getData()) {
            topiclist.add(msgBean);
        }
        setListView();
    }

    //请求网络数据失败或错误
    @Override
    public void resultFailure(String result) {
        // Every failure shows the same fixed toast whatever the result string says;
        // onRefreshComplete stops any refresh indicator.
        ToastUtils.showShortToast("已经到底了");
        shaluMyselflv.onRefreshComplete();
    }

    /*
   请求网络删除数据成功
   */
    @Override
    public void deleResultSuccess(Object obj) {

    }

    /*
    请求网络删除数据失败或错误
    */
    @Override
    public void delectResultFailure(String resultError) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach call in onCreate.
        teasingPresenter.detach();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.net_status_bar_top:
                    // Tapping the network error bar opens the system Wi-Fi settings screen.
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    break;
                default:
                    break;
            }
        }
    };
}
