/*
 * Shows the work-experience options as a multi-select tag list, where the first tag is an
 * exclusive default choice, and reports the chosen values through a listener. The labels are
 * loaded in onCreateView. Tag clicks then keep position 0 and the other tags from being selected
 * together and update the confirm label. The confirm tap turns the selected positions into a
 * comma-separated value string.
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

public class ExperienceMuneFragment extends Fragment {
    /**
     * Tag labels, whose array indices are the positions the layout reports.
     */
    private String[] mVals;
    private Set<Integer> selectSet = new HashSet<Integer>();//默认选中为不限
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mAdapter;
    private View views;
    private TextView tv_myresume;
    /**
     * Must be set through setListener before the confirm view is tapped, because onClick calls it
     * without a null check.
     */
    MyItemClickListener listener;
    public void setListener(MyItemClickListener listener){
        this.listener=listener;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVals = DataUtils.Insert(DataUtils.configKeyArrages("工作经验"));
        views =inflater.inflate(R.layout.multi_select_mune, container, false);
        tv_myresume = (TextView) views.findViewById(R.id.tv_myresume);
        return views;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        // Each label is inflated as its own mune_item TextView inside the flow layout.
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.mune_item, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        //        默认选中
        mAdapter.setSelectedList(0);
        // Position 0 is kept mutually exclusive with the other tags, so a visible selection is
        // never empty.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //                点击某一选项
                if (position==0){
                    // Tapping position 0 discards every other selection and leaves only the
                    // default.
                    selectSet.clear();
                    selectSet.add(0);
                    mAdapter.setSelectedList(selectSet);
                    tv_myresume.setText("确定");
                }else if (selectSet.size()==0){
                    // If nothing remains selected, position 0 is restored as the fallback.
                    selectSet.clear();
                    selectSet.add(0);
                    mAdapter.setSelectedList(selectSet);
                    tv_myresume.setText("确定");
                }else{
                    // Picking any other tag drops the default, and the label shows the count, e.g.
                    // two tags give "确定（2）".
                    selectSet.remove(0);
                    mAdapter.setSelectedList(selectSet);
                    tv_myresume.setText("确定（"+selectSet.size()+"）");
                }
                return true;
            }
        });
        // Replaces selectSet with the layout's current selection, which the click and confirm
        // handlers then read.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
//                点击选中-----------未选中
                selectSet = selectPosSet;
                Log.e("onTagClick", selectPosSet.size()+selectPosSet.toString() );

            }
        });
        tv_myresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty selection, the string stays empty and is passed on as is.
                String indexstr="";
                if (selectSet.size()!=0){
                    for (int i: selectSet){
                        if (i==0){
                            indexstr=0+",";
                        }else{
                            // Each non-default position is mapped through its label to a
                            // configured value, e.g. values 5 and 7 give "5,7," before trimming.
                            indexstr=indexstr+String.valueOf(DataUtils.getConfigkeytovalue().get(mVals[i]))+",";
                        }

                    }
                    // Removes the trailing comma left by the loop.
                    indexstr=indexstr.substring(0,indexstr.length()-1);
                }
                // Sends the fixed code 4 together with the value string to the listener.
                listener.onItemClick(view,4,indexstr);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
