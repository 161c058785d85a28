// Stand-in for the FlowLayout library's TagAdapter: the tags' data, their views and the preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's TagAdapter also takes a List and has notifyDataChanged; here changed data needs
 * setAdapter again.
 */
public abstract class TagAdapter<T> {
    private final T[] datas;
    final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        if (set != null) {
            selected.addAll(set);
        }
        if (layout != null) {
            layout.showSelection(selected);
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.length;
    }

    View viewAt(FlowLayout parent, int position) {
        return getView(parent, position, datas[position]);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
