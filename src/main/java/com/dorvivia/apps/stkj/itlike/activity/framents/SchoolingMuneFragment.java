/*
 * Presents the schooling options as selectable tags and reports the chosen set to a
 * MyItemClickListener when the confirm text is tapped. Position 0 is an exclusive choice: picking
 * it clears the others, while picking any other tag drops it from the selection. selectSet tracks
 * the current choice; the tag click handler updates it and the layout's select callback replaces
 * it. The confirm handler turns selectSet into a comma-separated string of config values.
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

public class SchoolingMuneFragment extends Fragment {

    private TagFlowLayout mFlowLayout;
    private String[] mVals;
    private TextView tv_myresume;
    MyItemClickListener listener;
    private Set<Integer> selectSet = new HashSet<>();


    /**
     * Must be called before the confirm text is tapped, since a null listener makes the click
     * throw NullPointerException.
     */
    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVals = DataUtils.Insert(DataUtils.configKeyArrages("学历"));
        views=inflater.inflate(R.layout.multi_select_mune, container, false);
        tv_myresume = (TextView) views.findViewById(R.id.tv_myresume);
        return views;
    }
    private TagAdapter<String> mAdapter;
    private View views;




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.mune_item,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Marks the first tag as selected in the layout, although selectSet itself starts empty.
        mAdapter.setSelectedList(0);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position==0){
                    selectSet.clear();
                    selectSet.add(0);
                    mAdapter.setSelectedList(selectSet);
                    tv_myresume.setText("确定");
                }else {
                    // An empty selection falls back to position 0 alone, and the label shows no
                    // count.
                    if (selectSet.size()==0){
                        selectSet.clear();
                        selectSet.add(0);
                        mAdapter.setSelectedList(selectSet);
                        tv_myresume.setText("确定");
                    }else {
                        // remove(0) boxes to Integer 0, so it drops the element 0 and not the
                        // first item; a set of {0, 3} becomes {3} and the label shows a count of
                        // 1.
                        selectSet.remove(0);
                        mAdapter.setSelectedList(selectSet);
                        tv_myresume.setText("确定（"+selectSet.size()+"）");
                    }


                }

                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
               selectSet=selectPosSet;
               Log.e("onTagClick",selectPosSet.size()+selectPosSet.toString());
            }
        });
        tv_myresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String indexstr="";
                if (selectSet.size()!=0) {
                    for (Integer i : selectSet) {
                        // Position 0 overwrites rather than appends, giving "0,". Other positions
                        // append the value mapped from their tag text, so positions 2 and 5 with
                        // mapped values a and b give "a,b,".
                        if (i==0){
                            indexstr="0"+",";
                        }else {
                            indexstr += DataUtils.getConfigkeytovalue().get(mVals[i]) + ",";
                        }
                    }
                    // Drops the trailing comma; an empty set skips this step and sends an empty
                    // string.
                    indexstr = indexstr.substring(0, indexstr.length() - 1);
                }
                // 3 is the fixed position argument handed to the listener.
                listener.onItemClick(view,3,indexstr);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
