/*
 * Turns a long press into a popup menu placed just above the pressed view. addPrompt installs the
 * long-click listener. show asks the PromptViewManager for the menu view, passing a listener that
 * dismisses the popup and then forwards the index to the listener set by setOnItemClickListener.
 * It then wraps the view in a PopupWindow, measures it and positions it over the anchor.
 * setPromptViewManager has to be called before the first long press, because show calls the
 * manager directly.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

// 长按视图时在它上方弹出气泡菜单，菜单外观由 PromptViewManager 提供
public class PromptViewHelper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public abstract static class PromptViewManager {
        protected Activity activity;

        public PromptViewManager(Activity activity) {
            this.activity = activity;
        }

        // 菜单视图；点第 position 项时调用 onItem.onItemClick(position)
        public abstract View getPromptView(OnItemClickListener onItem);
    }

    private Activity activity;
    private PromptViewManager promptViewManager;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the popup that is showing now or was shown last. The check in show keeps this helper
     * to one visible popup at a time.
     */
    private PopupWindow popupWindow;

    public PromptViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPromptViewManager(PromptViewManager promptViewManager) {
        this.promptViewManager = promptViewManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addPrompt(View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                show(v);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    private void show(View anchor) {
        // Nothing is shown while the activity is finishing. Nothing is shown while this helper's
        // popup is already up, so repeated long presses do not stack popups.
        if (activity.isFinishing() || (popupWindow != null && popupWindow.isShowing())) {
            return;
        }
        View content = promptViewManager.getPromptView(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup is dismissed before the item listener runs. The item listener is
                // optional and may be null.
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The last argument makes the popup focusable. Together with the background drawable and
        // outside-touchable set below, this lets a touch outside the popup dismiss it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The view is measured without constraints before showing, so that its width and height
        // are known for positioning.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the menu horizontally over the anchor. With the anchor at x=100, 300 wide, and a
        // 120-wide menu: 100 + (300 - 120) / 2 = 190. A menu wider than the anchor extends past it
        // on both sides.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Places the menu directly above the anchor, clamped to the top of the screen. With the
        // anchor top at 50 and a menu 80 high: max(0, -30) = 0, so the menu then overlaps the
        // anchor.
        int y = Math.max(0, location[1] - content.getMeasuredHeight());
        // x is clamped to 0 as well, so a wide menu over a view at the left edge stays on screen
        // on that side.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
