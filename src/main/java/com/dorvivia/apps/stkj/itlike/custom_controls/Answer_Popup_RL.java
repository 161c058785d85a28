/*
 * Turns a RelativeLayout into a tap map. On its first layout pass it adds five invisible child
 * views at fixed dp positions, and each one reports a label string to the answerType callback when
 * tapped. Taps on the layout outside those areas report the same label as the close area. The
 * isGlobalFinish flag keeps the setup to one run. The callback is read at click time, so
 * setAnswerType works whether it is called before or after layout.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dorvivia.apps.stkj.itlike.activity.framents.AnswerTheQuestinsFragment;

public class Answer_Popup_RL extends RelativeLayout {
    private static final String TAG = "Answer_Popup_IV";
    /**
     * True means the hit areas still need to be added, and the flag is cleared after the first
     * setup. Setting it back to true through setGlobalFinish makes the next layout pass add
     * another full set of five views on top of the existing ones.
     */
    private boolean isGlobalFinish = true; // 进行初始化操作的标识
    private AnswerTheQuestinsFragment.answerType answerType;
    public Answer_Popup_RL(Context context) {
        super(context);
        initView(context);
    }
    public Answer_Popup_RL(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public  Answer_Popup_RL(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public boolean isGlobalFinish() {
        return isGlobalFinish;
    }

    public void setGlobalFinish(boolean globalFinish) {
        isGlobalFinish = globalFinish;
    }

    private void initView(final Context context) {
        // The global layout listener fires on every layout pass, including the passes caused by
        // the addView calls below. It is never removed, so the flag check is what keeps later
        // passes from doing anything.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isGlobalFinish) {
                    View closeview = new View(context);
                    // Sizes and margins are absolute dp offsets from this layout's top-left
                    // corner, converted to pixels, and they do not follow the layout's own size.
                    // At density 3.0 this close area is 189 x 141 px with a left margin of 780 px.
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dip2px(context,63), dip2px(context,47));
                    lp2.setMargins(dip2px(context,260), dip2px(context,32), 0, 0);
                    closeview.setLayoutParams(lp2);
                    closeview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a null callback the tap does nothing; the same check guards
                            // every hit area and the layout's own click listener.
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("关闭");
                            }
                        }
                    });
                    addView(closeview);

                    View primaryview = new View(context);
                    RelativeLayout.LayoutParams lpprimary = new RelativeLayout.LayoutParams(dip2px(context,68), dip2px(context,26));
                    lpprimary.setMargins(dip2px(context,99), dip2px(context,166), 0, 0);
                    primaryview.setLayoutParams(lpprimary);
                    primaryview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("初级");
                            }
                        }
                    });
                    addView(primaryview);

                    View intermediateview = new View(context);
                    RelativeLayout.LayoutParams lpintermediate = new RelativeLayout.LayoutParams(dip2px(context,68), dip2px(context,26));
                    lpintermediate.setMargins(dip2px(context,186), dip2px(context,166), 0, 0);
                    intermediateview.setLayoutParams(lpintermediate);
                    intermediateview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("中级");
                            }
                        }
                    });
                    addView(intermediateview);

                    View seniorview = new View(context);
                    RelativeLayout.LayoutParams lpsenior = new RelativeLayout.LayoutParams(dip2px(context,68), dip2px(context,26));
                    lpsenior.setMargins(dip2px(context,143), dip2px(context,223), 0, 0);
                    seniorview.setLayoutParams(lpsenior);
                    seniorview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("高级");
                            }
                        }
                    });
                    addView(seniorview);

                    View drawview = new View(context);
                    RelativeLayout.LayoutParams lpdraw = new RelativeLayout.LayoutParams(dip2px(context,74), dip2px(context,74));
                    lpdraw.setMargins(dip2px(context,208), dip2px(context,244), 0, 0);
                    drawview.setLayoutParams(lpdraw);
                    drawview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("出题");
                            }
                        }
                    });
                    addView(drawview);

                    // Clicks on the child hit areas are consumed by those children, so this
                    // listener only sees taps on the rest of the layout.
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAnswerType() != null) {
                                getAnswerType().onTypeClick("关闭");
                            }
                        }
                    });

                    // The flag is cleared only after all five views and the layout's own listener
                    // are set, so the whole setup happens in a single pass.
                    setGlobalFinish(false);
                }
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dipValue) {
        // Rounds to the nearest pixel for positive values. For example, 47 dp at density 1.5 gives
        // 47 * 1.5 + 0.5 = 71.0, which casts to 71; at density 2.75 it gives 129.75, which casts
        // to 129.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public AnswerTheQuestinsFragment.answerType getAnswerType() {
        return answerType;
    }

    public void setAnswerType(AnswerTheQuestinsFragment.answerType answerType) {
        this.answerType = answerType;
    }
}
