// Stand-in for the DropDownMenu library: a tab per title; a tab opens its view over the content, under a dimmed mask.
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final FrameLayout popups;
    private final View mask;
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(v -> closeMenu());
        popups = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        popups.removeAllViews();
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask.setVisibility(GONE);
        container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(popups, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The library throws IllegalArgumentException when tabTexts and popupViews differ in size;
        // here a shorter popupViews fails with IndexOutOfBoundsException and extra views are
        // ignored.
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final int index = i;
            tab.setOnClickListener(v -> toggle(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popups.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void toggle(int index) {
        if (current == index) {
            closeMenu();
            return;
        }
        current = index;
        for (int i = 0; i < popups.getChildCount(); i++) {
            // Popups and the mask switch at once here, where the library animates them.
            popups.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            tabBar.getChildAt(i).setSelected(i == index);
        }
        mask.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        current = -1;
        for (int i = 0; i < popups.getChildCount(); i++) {
            popups.getChildAt(i).setVisibility(GONE);
            tabBar.getChildAt(i).setSelected(false);
        }
        mask.setVisibility(GONE);
    }

    public boolean isShowing() {
        return current != -1;
    }
}
