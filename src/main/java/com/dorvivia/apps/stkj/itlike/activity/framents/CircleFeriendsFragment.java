/*
 * Shows a paged list of topics with pull-to-refresh and an inline comment box, and keeps the topic
 * being commented on visible just above the soft keyboard. CirclePresenter loads pages and reports
 * back through update2loadData. That method builds the list views on the first response, then
 * replaces the data on a refresh (type 1) or appends it on a load-more (type 2), while nextpage
 * tracks the page to request next. Showing the comment box through updateEditTextBodyVisible
 * stores a CircleCommentConfig and measures the chosen row. A global layout listener then infers
 * the keyboard height and scrolls that row above the box. When isShowTitle is true the fragment
 * has its own title with a back button; otherwise it sits inside MainActivity and toggles that
 * activity's bottom bar.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MainActivity;
import com.dorvivia.apps.stkj.itlike.adapter.CircleAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.CircleCommentConfig;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.mvp.contract.CircleContract;
import com.dorvivia.apps.stkj.itlike.mvp.presenter.CirclePresenter;
import com.dorvivia.apps.stkj.itlike.network.presenter.requestpresenter.UpdateGPSPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.requestlistern.UpdategpsLinstern;
import com.dorvivia.apps.stkj.itlike.util.KeyBoardUtil;
import com.dorvivia.apps.stkj.itlike.widgets.CommentListView;
import com.dorvivia.apps.stkj.itlike.widgets.DivItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.HashMap;
import java.util.List;

public class CircleFeriendsFragment extends BaseHasTitleFragment implements CircleContract.View, UpdategpsLinstern {

    private static final String TAG = "CircleFeriendsFragment";

    /**
     * Page number sent with the next load-more request. It starts at 1 and is overwritten by the
     * page each response reports. Any response that arrives while it is still 1 runs initView
     * first.
     */
    public int nextpage = 1;
    public String myUserId = "";
    /**
     * Selects standalone mode: a title bar, no one-row position shift, and no calls into
     * MainActivity.
     */
    public boolean isShowTitle = false;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;
    @BindView(R.id.rl_commontitle)
    RelativeLayout rlCommontitle;

    /**
     * Built in both constructors, before onCreate, so it already exists for the first load in
     * onCreateView.
     */
    private CirclePresenter presenter;
    private CircleAdapter circleAdapter;
    /**
     * Values kept by the layout listener and measureCircleItemHighAndCommentItemOffset;
     * getListviewOffset combines them into a scroll offset.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    /**
     * Last keyboard height the layout listener computed. A layout pass is ignored unless the new
     * height differs from this value.
     */
    private int currentKeyboardH;
    private int selectCircleItemH;
    /**
     * For a reply, the distance from the chosen comment's bottom down to the bottom of its topic
     * row.
     */
    private int selectCommentItemOffset;

    /**
     * Set each time the box is shown or hidden. Hiding passes null, which stops the layout
     * listener from scrolling.
     */
    private CircleCommentConfig commentConfig;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private UpdateGPSPresenter updateGPSPresenter;

    public CircleFeriendsFragment() {
        presenter = new CirclePresenter(this);
    }

    @SuppressLint("ValidFragment")
    public CircleFeriendsFragment(boolean isShowTitle, String myUserId) {
        // Both values are plain fields; myUserId is sent with every load request.
        this.myUserId = myUserId;
        this.isShowTitle = isShowTitle;
        presenter = new CirclePresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GPS presenter reports back to this fragment through UpdategpsLinstern, whose result
        // methods here do nothing.
        updateGPSPresenter = new UpdateGPSPresenter();
        updateGPSPresenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle_feriends, container, false);
        ButterKnife.bind(this, rootView);
        initNavView();
        // initView runs only when this first page comes back.
        presenter.loadData(1, ApplicationInstance.getToken(), myUserId, "", 1);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected TitleStatus title() {
        // Returns null outside standalone mode. In standalone mode the left button finishes the
        // host activity with RESULT_OK and an "isha" extra of "false".
        return isShowTitle ? new TitleStatus() {{
            centerMessage = "我的吐槽";
            leftVisibility = true;
            hashMapListOnClickListener.add(new HashMap<String, View.OnClickListener>() {
                {
                    put(K_LEFT_LISTENER_STR, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("isha", "false");
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    });
                }
            });
        }} : null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DivItemDecoration divItemDecoration = new DivItemDecoration(2, true);
        recyclerView.addItemDecoration(divItemDecoration);
        // Stretches the load-more progress view to the full width of the list.
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is open, a touch on the list only closes it and is
                // consumed, so it neither scrolls nor reaches a row.
                if (editTextBodyLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh sends a GPS update and requests page 1 again. The response comes back as
        // load type 1 and replaces the data.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateGps();
                presenter.loadData(1, ApplicationInstance.getToken(), myUserId, "", 1);
            }
        };
        recyclerView.setRefreshListener(refreshListener);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动时暂停图片加载，停止后恢复
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(CircleFeriendsFragment.this.getContext()).resumeRequests();
                } else {
                    Glide.with(CircleFeriendsFragment.this.getContext()).pauseRequests();
                }
            }
        });
        circleAdapter = new CircleAdapter(getContext());
        circleAdapter.setCirclePresenter(presenter);
        circleAdapter.setMyCircle(isShowTitle);
        recyclerView.setAdapter(circleAdapter);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only comment shows a toast and returns before the box is
                // hidden, so the box stays open.
                if (CircleFeriendsFragment.this.presenter != null) {
                    String content = CircleFeriendsFragment.this.circleEt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(CircleFeriendsFragment.this.getContext(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CircleFeriendsFragment.this.presenter.addComment(content, commentConfig);
                }
                // The box is hidden and the keyboard dismissed right after sending; the text
                // itself is cleared in update2AddComment.
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        setViewTreeObserver();
    }

    private void setViewTreeObserver() {
        // This listener runs on every layout pass of bodyLayout while the view exists, and it is
        // the only place the keyboard height is measured.
        ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // The top is pinned to the status bar height, so the visible height is measured
                // the same way whatever frame top the window reports.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Example: screenH 1920, r.bottom 1100, r.top 60 gives 1920 - 1040 = 880. With the
                // keyboard closed, r.bottom 1920 gives 60.
                int keyboardH = screenH - (r.bottom - r.top);
                Log.e(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                // Because of the early return above, screenHeight and editTextBodyHeight are
                // refreshed only when the keyboard height changes.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = editTextBodyLl.getHeight();
                Log.e(TAG, "onGlobalLayout: " + "currentKeyboardH: " + currentKeyboardH + "screenHeight : " + screenHeight + "editTextBodyHeight :" + editTextBodyHeight);
                // Anything under 100 px, or no more than the status and navigation bars, counts as
                // keyboard closed. The box is hidden and, inside MainActivity, the bottom bar is
                // restored.
                if (keyboardH < 100 || keyboardH <= statusBarH + getNavigationBarHeight()) {//说明可能隐藏了键盘，收起评论框
                    updateEditTextBodyVisible(View.GONE, null);
                    if (!isShowTitle) {
                        ((MainActivity) getActivity()).updateBottomLLType(true);
                    }
                    return;
                }

                // Scrolls only while a comment target is set. Once the box is hidden,
                // commentConfig is null and nothing moves.
                if (layoutManager != null && commentConfig != null) {
                    if (!isShowTitle) {
                        ((MainActivity) getActivity()).updateBottomLLType(false);
                    }
                    // Places the chosen row at the offset from getListviewOffset so its bottom
                    // sits just above the comment box. The one-row shift outside standalone mode
                    // matches the one used when measuring.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + (isShowTitle ? 0 : 1), getListviewOffset(commentConfig));

                }

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 reloads page 1 unless the "not" extra is "false"; request 97 always reloads.
        // Both need RESULT_OK and non-null data.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {

            String needRefreshMyTreeHole = data.getStringExtra("not");
            if (!needRefreshMyTreeHole.equals("false")) {
                presenter.loadData(1, ApplicationInstance.getToken(), myUserId, "", 1);
            }
        } else if (requestCode == 97 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.loadData(1, ApplicationInstance.getToken(), myUserId, "", 1);
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // On error, stops the refresh spinner and detaches load-more, so no further pages are
        // requested until a response with data installs it again.
        recyclerView.setRefreshing(false);
        recyclerView.removeMoreListener();
        recyclerView.hideMoreProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, when it is not a key repeat and the box is open, only closes the box. Every other
        // case is passed to the activity's onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && editTextBodyLl != null
                && editTextBodyLl.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        }
        return getActivity().onKeyDown(keyCode, event);
    }

    @Override
    public void update2DeleteCircle(String topicID) {
        List<Re_Topic.DataBean> circleItems = circleAdapter.getDatas();
        // Removes only the first topic whose id matches, then redraws the whole list; no match
        // leaves the data unchanged.
        for (int i = 0; i < circleItems.size(); i++) {
            if (topicID.equals(circleItems.get(i).getTopicID())) {
                circleItems.remove(i);
                circleAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, Re_Topic.DataBean.CommentBean addItem) {
        if (addItem != null) {
            // circlePosition indexes the adapter's data directly, without the one-row shift used
            // for scrolling.
            Re_Topic.DataBean dataItem = circleAdapter.getDatas().get(circlePosition);
            dataItem.getComment().add(addItem);
            circleAdapter.notifyDataSetChanged();
        }
        // The input is cleared even when addItem is null.
        circleEt.setText("");
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CircleCommentConfig commentConfig) {
        // The config is stored before measuring, so the layout pass that follows the keyboard
        // change sees the new target.
        this.commentConfig = commentConfig;
        editTextBodyLl.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            // Showing needs a non-null config because commentType is read here. A reply replaces
            // any text with "@nickname:"; other types keep the field as it is.
            if (commentConfig.commentType == CircleCommentConfig.Type.REPLY) {//回复评论
                circleEt.setText("@" + commentConfig.replyUser.getNickName() + ":");
            }
            circleEt.requestFocus();
            KeyBoardUtil.showKeyBoar(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            KeyBoardUtil.hideKeyBoar(circleEt.getContext(), circleEt);
        }
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    private int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    /**
     * A platform dimension in pixels. Stays 0 if the platform has no resource of that name.
     */
    private int getSystemDimension(String name) {
        int result = 0;
        // Looks the name up among the platform's own dimen resources; an id of 0 means no match.
        int resourceId = getResources().getIdentifier(name, "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getListviewOffset(CircleCommentConfig commentConfig) {
        if (commentConfig == null) return 0;
        int listviewOffset;
        if (isShowTitle) {
            // Example: screenHeight 1920, row 400, keyboard 880, box 120 gives 520; with a
            // 150-pixel title the result is 370.
            listviewOffset = this.screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - rlCommontitle.getHeight();
        } else {
            listviewOffset = this.screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight;
        }
        // For a reply, the row moves down by the gap below the chosen comment, so that comment's
        // bottom, rather than the row's, lands on the box.
        if (commentConfig.commentType == CircleCommentConfig.Type.REPLY) {
            //回复评论的情况，选中Item之后，滑动需要超出屏幕的距离
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    private void measureCircleItemHighAndCommentItemOffset(CircleCommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // Children are indexed from the first visible item, so the adapter position minus
        // firstPosition gives the row's child index. A row that is not on screen yields null and
        // keeps the previous measurements.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + (isShowTitle ? 0 : 1) - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }
        if (selectCircleItem != null && commentConfig.commentType == CircleCommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {

                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {

                    //选中评论的bottom,在CircleItem中的位置
                    selectCommentItemOffset = 0;
                    // Adds each ancestor's height minus its child's bottom, up to the topic row.
                    // Example: a comment with bottom 200 in a list of height 300 adds 100; a list
                    // with bottom 500 in a row of height 600 adds 100, for 200 in total.
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    @Override
    public void update2loadData(int loadType, Re_Topic datas) {
        if (nextpage == 1) {//第一页时初始化
            initView();
        }
        // Type 1 replaces the list and stops the spinner; type 2 appends to the adapter's list.
        // Any other type only redraws the list.
        if (loadType == 1) {
            nextpage = datas.getPage();
            recyclerView.setRefreshing(false);
            circleAdapter.setDatas(datas.getData());

        } else if (loadType == 2) {

            nextpage = datas.getPage();
            circleAdapter.getDatas().addAll(datas.getData());
        }
        circleAdapter.notifyDataSetChanged();
        // A non-empty page installs load-more again, with 1 as its threshold argument, to request
        // nextpage. An empty page detaches it, which ends paging until the next refresh.
        if (!datas.getData().isEmpty()) {
            recyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    presenter.loadData(2, ApplicationInstance.getToken(), myUserId, "", nextpage);
                }
            }, 1);
        } else {
            recyclerView.removeMoreListener();
            recyclerView.hideMoreProgress();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void resultSuccess(Object obj) {

    }

    @Override
    public void resultFailure(String result) {

    }

    private void updateGps() {
        // Sends the city, address and coordinates held in ApplicationInstance, together with the
        // user's token.
        updateGPSPresenter.updateGps(ApplicationInstance.getToken(), ApplicationInstance.city, ApplicationInstance.gpsAddress, ApplicationInstance.latitude,
                ApplicationInstance.longitude);
    }
}
