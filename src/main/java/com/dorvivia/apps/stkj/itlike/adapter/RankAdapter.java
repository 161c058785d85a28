/*
 * Shows a score ranking in one of two modes chosen by setRankType. ALLRANK lists per-question-type
 * ranks with a rank badge image, and TYPERANK lists users with avatar, nickname and score. Rows
 * are recycled through view holders stored as tags. setData swaps in a new list without
 * refreshing, addData appends and refreshes, and setMyself turns on highlighting of the logged-in
 * user's row in TYPERANK mode.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.viewholder.RankViewHolder;
import com.dorvivia.apps.stkj.itlike.adapter.viewholder.TypeRankViewHolder;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_QuestionRank;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分排行Adapter
 */
public class RankAdapter extends BaseAdapter{

    private Context mContext;
    private List<Re_QuestionRank.DataBean> re_questionRanks = new ArrayList<>();
    public static final int ALLRANK = 0;
    public static final int TYPERANK = 1;
    /**
     * Defaults to 0, which is ALLRANK. Set it before the list is drawn, because recycled views are
     * cast to the holder type of the current mode.
     */
    private int rankType;
    private boolean isMyself = false;
    /**
     * Background of the first TYPERANK row inflated, saved so that rows can be reset after being
     * highlighted.
     */
    private Drawable.ConstantState typeRankItemBg;

    public RankAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return re_questionRanks.size();
    }

    @Override
    public Object getItem(int i) {
        return re_questionRanks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (rankType == ALLRANK) {
            RankViewHolder rankViewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rank_item, null);
                rankViewHolder = new RankViewHolder(view);
                view.setTag(rankViewHolder);
            } else {
                rankViewHolder = (RankViewHolder) view.getTag();
            }
            // The badge drawable is looked up by name from the rank: rank 3 looks up
            // answer_rankinglist_number3. A missing name gives id 0 from getIdentifier.
            rankViewHolder.rank_iv.setImageResource(findDataId("answer_rankinglist_number" + re_questionRanks.get(i).getRank()));
            // Maps the question type code to its label through the config category named by the
            // key.
            rankViewHolder.rankName_tv.setText(DataUtils.getConfigkey("答题类型", re_questionRanks.get(i).getQuestionType()));
            rankViewHolder.rankScore_tv.setText(re_questionRanks.get(i).getScore() + "分");

            // Hides the divider under the last row only.
            if (i == re_questionRanks.size() - 1) {
                rankViewHolder.bottomLineOne_rl.setVisibility(View.GONE);
            } else {
                rankViewHolder.bottomLineOne_rl.setVisibility(View.VISIBLE);
            }
        } else {
            TypeRankViewHolder typeRankViewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.typerank_item, null);
                typeRankViewHolder = new TypeRankViewHolder(view);
                // Captured once from the layout's own background. newDrawable later gives each row
                // its own instance instead of one shared Drawable.
                if (typeRankItemBg == null && typeRankViewHolder.ll_typerank_base_item.getBackground() != null) {
                    typeRankItemBg = typeRankViewHolder.ll_typerank_base_item.getBackground().getConstantState();
                }
                view.setTag(typeRankViewHolder);
            } else {
                typeRankViewHolder = (TypeRankViewHolder) view.getTag();
            }
            typeRankViewHolder.rank_tv.setText(re_questionRanks.get(i).getRank() + "");
            typeRankViewHolder.rankName_tv.setText(re_questionRanks.get(i).getNickName());
            typeRankViewHolder.rankScore_tv.setText(re_questionRanks.get(i).getScore() + "分");
            LoadImgUtils.instance().notHeaderNetPath_Circle(mContext, re_questionRanks.get(i).getPhotoPath(), 1.0f, typeRankViewHolder.circleImageView);

            // A recycled row may still carry the highlight from an earlier user, so every
            // non-matching row gets the saved background back explicitly.
            if (isMyself && re_questionRanks.get(i).getUserID().equals(ApplicationInstance.getUserid())) {
                typeRankViewHolder.ll_typerank_base_item.setBackgroundColor(mContext.getResources().getColor(R.color.color052426_70));
            } else {
                typeRankViewHolder.ll_typerank_base_item.setBackgroundDrawable(typeRankItemBg == null ? null : typeRankItemBg.newDrawable());
            }

            if (i == re_questionRanks.size() - 1) {
                typeRankViewHolder.bottomLinetwo_rl.setVisibility(View.GONE);
            } else {
                typeRankViewHolder.bottomLinetwo_rl.setVisibility(View.VISIBLE);
            }

            // The top line is hidden for the first row, just as the bottom line is hidden for the
            // last.
            if (i == 0) {
                typeRankViewHolder.bottomLintop_rl.setVisibility(View.GONE);
            } else {
                typeRankViewHolder.bottomLintop_rl.setVisibility(View.VISIBLE);
            }


        }
        return view;
    }

    /**
     * Keeps the passed list itself and does not call notifyDataSetChanged. Later addData calls
     * append into that same list.
     */
    public void setData(List<Re_QuestionRank.DataBean> list) {
        this.re_questionRanks = list;
    }

    public void addData(List<Re_QuestionRank.DataBean> addList) {
        this.re_questionRanks.addAll(addList);
        notifyDataSetChanged();
    }

    public void setMyself(boolean isMyself) {
        this.isMyself = isMyself;
    }

    public Re_QuestionRank.DataBean getItemData(int position) {
        return this.re_questionRanks.get(position);
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * Resolves a drawable name to its resource id within the app's package, returning 0 when there
     * is no such drawable.
     */
    public int findDataId(String str) {
        return mContext.getResources().getIdentifier(str, "drawable", "com.dorvivia.apps.stkj.itlike");
    }
}
