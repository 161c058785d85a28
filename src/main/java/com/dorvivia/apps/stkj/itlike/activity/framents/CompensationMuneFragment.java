/*
 * Shows the values that DataUtils returns for one config key as tags in a single-select flow
 * layout, with the first tag selected at start. Tag clicks update selectSet, and the layout's
 * select callback replaces it with the library's current selection. Tapping tv_myresume joins the
 * chosen entries into a comma-separated string and passes it to listener.onItemClick with code 2,
 * so setListener must be called before that tap.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.network.MyItemClickListener;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

public class CompensationMuneFragment extends Fragment {
    private View views;
    private TagFlowLayout mFlowLayout;
    private TextView tv_myresume;
    private
    String[] mVals ;

    //开始时默认是不选中的
    private Set<Integer> selectSet = new HashSet<>();
    /**
     * Must be set through setListener before tv_myresume is tapped, because the click handler
     * calls it without a null check.
     */
    MyItemClickListener listener;

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The values are loaded in onCreateView, so mVals is ready when onViewCreated builds the
        // adapter from it.
        mVals = DataUtils.Insert(DataUtils.configKeyArrages("薪资范围"));
        views = inflater.inflate(R.layout.multi_select_mune, container, false);
        tv_myresume = (TextView) views.findViewById(R.id.tv_myresume);
        return views;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //查询菜单
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mFlowLayout= (TagFlowLayout) view.findViewById(R.id.id_flowlayout);

        //设置最多可被选中个数 当为1时是单选，不写时为多选
        mFlowLayout.setMaxSelectCount(1);

        // Each tag is a mune_item TextView inflated against mFlowLayout without attaching it,
        // holding one value from mVals.
        mAdapter = new TagAdapter<String>(mVals)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.mune_item,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(mAdapter);

        //设置被选中的内容
        mAdapter.setSelectedList(0);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping tag 0 makes the selection exactly {0}. Tapping another tag makes it {0}
                // when nothing is selected, and otherwise removes 0 from the set, leaving the
                // other positions as they are.
                if (position == 0 ) {//第一个是勾选的
                    selectSet.clear();
                    selectSet.add(0);
                    mAdapter.setSelectedList(selectSet);
                } else {
                    if (selectSet.size() == 0) {
                        selectSet.clear();
                        selectSet.add(0);
                        mAdapter.setSelectedList(selectSet);
                    } else {
                        selectSet.remove(0);
                        mAdapter.setSelectedList(selectSet);
                    }
                }
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The selection set is replaced with the one the flow layout reports, so the next
                // click or tap works from the layout's state.
                selectSet = selectPosSet;
                Log.e("onTagClick",selectPosSet.size()+selectPosSet.toString());
            }
        });

        //拼接选中项对应的值，以逗号分隔
        tv_myresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String indexstr = "";
                if (selectSet.size() != 0) {
                    for (Integer i : selectSet) {
                        // Position 0 resets the text to "0,", and every other position appends its
                        // mapped config value. The last comma is then cut, so if positions 2 and 3
                        // map to 5 and 7 the result is "5,7". An empty selection sends "".
                        if (i == 0) {
                            indexstr ="0,";
                        } else {
                            indexstr += String.valueOf(DataUtils.getConfigkeytovalue().get(mVals[i])) + ",";
                        }
                    }
                    indexstr = indexstr.substring(0, indexstr.length() - 1);
                }

                listener.onItemClick(v,2,indexstr);
            }
        });
    }

    /**
     * Assigned in onViewCreated; the tag click listener reads it to push selection changes back to
     * the layout.
     */
    private TagAdapter<String> mAdapter ;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
