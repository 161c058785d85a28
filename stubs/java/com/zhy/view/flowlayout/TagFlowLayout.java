// Stand-in for the FlowLayout library's TagFlowLayout: tags that wrap into rows, are clicked and selected (up to a max count).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.viewAt(this, i);
            final int position = i;
            tag.setOnClickListener(v -> click(position));
            addView(tag);
        }
        showSelection(adapter.selected);
    }

    // A selected tag shows as View.setSelected(true).
    void showSelection(Set<Integer> positions) {
        if (positions != selected) {
            selected.clear();
            selected.addAll(positions);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Selection shows as setSelected on the tag view itself, whereas the library wraps
            // each tag in a checkable TagView and also calls the adapter's onSelected and
            // unSelected.
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    private void click(int position) {
        boolean changed = true;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            changed = false;
        } else {
            selected.add(position);
        }
        if (changed) {
            showSelection(selected);
            if (onSelectListener != null) {
                onSelectListener.onSelected(new HashSet<>(selected));
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(getChildAt(position), position, this);
        }
    }
}
