/*
 * Declares a public image view field for a score ranking row, plus an empty constructor and an
 * empty position-based method.
 */
package com.dorvivia.apps.stkj.itlike.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

public class AllScoreRankViewHolder {

    public ImageView IV_AllScoreRank;

    public AllScoreRankViewHolder(View itemView)
    {
    }

    public void initSubView(int position,ViewStub mViewStub)
    {
    }



}
