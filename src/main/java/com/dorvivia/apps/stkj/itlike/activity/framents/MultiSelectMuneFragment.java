/*
 * Shows job-type tags in a flow layout, lets the user pick several, and reports the picked types
 * as a comma-separated string of config values. onCreateView loads the tag labels and inflates the
 * view; onViewCreated builds the adapter, restores a saved choice, and installs the tag, selection
 * and confirm listeners. Position 0 acts as an exclusive entry that clears other choices. The
 * confirm button calls the listener given through setListener, so that must be set before it is
 * tapped.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.network.MyItemClickListener;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

public class MultiSelectMuneFragment extends Fragment {

    private TextView tv_myresume;
    MyItemClickListener listener;
    private TagFlowLayout mFlowLayout;
    /**
     * Positions of the selected tags; replaced wholesale by the library's set in onSelected, and
     * read by the confirm button.
     */
    private Set<Integer> selectSet = new HashSet<>();
    private TagAdapter<String> mAdapter;
    private String[] mVals;
    private View views;


    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mVals holds the labels shown as tags; its indices are the positions stored in selectSet.
        mVals = DataUtils.Insert(DataUtils.configKeyArrages("职位类型"));
        views = inflater.inflate(R.layout.multi_select_mune, container, false);
        tv_myresume = (TextView) views.findViewById(R.id.tv_myresume);
        return views;
    }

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
        // A saved JobType label preselects its tag; if no label matches, index stays 0 and the
        // first tag is selected, the same as when nothing is saved.
        if (!TextUtils.isEmpty("" + SharePreferenceUtil.getParam(getContext(), "JobType", ""))) {
            int index = 0;
            for (int i = 0; i < mVals.length; i++) {
                if (mVals[i].equals(SharePreferenceUtil.getParam(getContext(), "JobType", ""))) {
                    index = i;
                    break;
                }
            }
            mAdapter.setSelectedList(
                    index);
        } else {
            mAdapter.setSelectedList(
                    0);
        }

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the first tag resets the choice to that tag alone. Tapping another tag
                // drops position 0 from the set and shows the count on the button; if the set is
                // empty it falls back to position 0.
                if (position == 0) {
                    selectSet.clear();
                    selectSet.add(0);
                    mAdapter.setSelectedList(selectSet);
                    tv_myresume.setText("确定");
                } else {
                    if (selectSet.size() == 0) {
                        selectSet.clear();
                        selectSet.add(0);
                        mAdapter.setSelectedList(selectSet);
                        tv_myresume.setText("确定");
                    } else {
                        selectSet.remove(0);
                        mAdapter.setSelectedList(selectSet);
                        tv_myresume.setText("确定（" + selectSet.size() + "）");
                    }
                }
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectSet = selectPosSet;
                Log.e("onTagClick", selectPosSet.size() + selectPosSet.toString());
            }

        });
        tv_myresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String indexstr = "";
                if (selectSet.size() != 0) {
                    for (Integer i : selectSet) {
                        // Position 0 yields "0," and other positions are mapped from label to
                        // config value, each followed by a comma.
                        if (i == 0) {
                            indexstr = "0,";
                        } else
                            indexstr = indexstr + String.valueOf(DataUtils.getConfigkeytovalue().get(mVals[i])) + ",";
                    }
                    // Cuts the last comma, so two picks give "a,b"; only reached when the set is
                    // non-empty, while an empty set sends an empty string.
                    indexstr = indexstr.substring(0, indexstr.length() - 1);
                }
                // The second argument is always 1; the string is the only payload.
                listener.onItemClick(view, 1, indexstr);

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
