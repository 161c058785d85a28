/*
 * Caches the child views of one inflated type-ranking row: name and score text, a circular image,
 * the top and bottom divider layouts, and two containers. Lookups happen once, in the constructor,
 * so an adapter can reuse the holder each time it binds a row.
 */
package com.dorvivia.apps.stkj.itlike.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;

public class TypeRankViewHolder  {

    public TextView rankName_tv,rankScore_tv;

    public RelativeLayout bottomLinetwo_rl;

    /**
     * Unlike RankViewHolder's rank_iv, the rank here is shown as text rather than an image, though
     * the id name is similar.
     */
    public TextView rank_tv;
    public CircleImageView circleImageView;
    public LinearLayout ll_rank_item;
    public RelativeLayout bottomLintop_rl;
    public LinearLayout ll_typerank_base_item;

    /**
     * Each cast assumes the layout declares that id with the matching widget type; a missing id
     * leaves the field null, and a different widget type throws ClassCastException here.
     */
    public TypeRankViewHolder(View inflate) {

        rankName_tv=(TextView)inflate.findViewById(R.id.tv_rankitem_name);
        rankScore_tv=(TextView)inflate.findViewById(R.id.tv_rankitem_score);
        bottomLinetwo_rl=(RelativeLayout)inflate.findViewById(R.id.rl_rankitem_two);
        rank_tv=(TextView)inflate.findViewById(R.id.tv_item_allscore_rank);
        circleImageView=(CircleImageView)inflate.findViewById(R.id.civ_typerankitem);
        ll_rank_item=(LinearLayout)inflate.findViewById(R.id.ll_typerank_item);
        bottomLintop_rl=(RelativeLayout)inflate.findViewById(R.id.rl_rankitem_top);

        ll_typerank_base_item=(LinearLayout)inflate.findViewById(R.id.ll_typerank_base_item);

    }


}
