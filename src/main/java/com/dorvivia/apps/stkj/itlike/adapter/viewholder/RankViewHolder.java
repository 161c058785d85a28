/*
 * Caches the child views of one inflated rank row, so an adapter can fill in the name, score,
 * divider and rank image without repeating view lookups.
 */
package com.dorvivia.apps.stkj.itlike.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;

public class RankViewHolder  {

    public TextView rankName_tv,rankScore_tv;
    public RelativeLayout bottomLineOne_rl;
    public ImageView rank_iv;



    /**
     * Each field is null if the inflated layout lacks that id, so the holder is only as complete
     * as the layout passed in.
     */
    public RankViewHolder(View inflate) {

        rankName_tv=(TextView)inflate.findViewById(R.id.tv_rankitem_name);
        rankScore_tv=(TextView)inflate.findViewById(R.id.tv_rankitem_score);

        bottomLineOne_rl=(RelativeLayout)inflate.findViewById(R.id.rl_rankitem_one);
        rank_iv=(ImageView) inflate.findViewById(R.id.iv_item_allscore_rank);

    }
}
