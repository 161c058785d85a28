/*
 * Binds mMate entries to flip cards, each with a blackRv side and a frontRv side inside cardRv.
 * getView recycles rows through ViewHolder, resets each card to show blackRv, fills both sides,
 * and fills two text slots through priority fallbacks. The holder field keeps the holder of the
 * row bound most recently, and setCameraDistance and cardTurnover act on that holder, so they must
 * run after getView. getView itself starts the flip for position 0 when its getFlipCard() is true.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.RotatableUtil;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 适配器
 */
public class FindMateAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<mMate> mCardList;
    /**
     * Holder of the row bound last by getView. It is null until the first getView call and is
     * overwritten on each call.
     */
    private ViewHolder holder;
    public FindMateAdapter(Context context, ArrayList<mMate> cardList) {
        mContext = context;
        // The list is kept by reference, so changes made to it by the caller show after
        // notifyDataSetChanged.
        mCardList = cardList;
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_findmate, parent, false);

            holder = new ViewHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.card_image_view);
            holder.cardIconIm = (ImageView)convertView.findViewById(R.id.card_icon_im);
            holder.cardAgeTv = (TextView)convertView.findViewById(R.id.card_age_tv);
            holder.cardCompanyTv = (TextView)convertView.findViewById(R.id.card_company_tv);
            holder.cardMoneyRb = (RatingBar)convertView.findViewById(R.id.card_money_rb);
            holder.cardUserNameTv = (TextView)convertView.findViewById(R.id.card_user_name);
            holder.cardWorkTv = (TextView)convertView.findViewById(R.id.card_work_tv);
            holder.blackRv = (RelativeLayout)convertView.findViewById(R.id.card_black_layout);
            holder.frontRv = (RelativeLayout)convertView.findViewById(R.id.card_top_layout);
            holder.cardRv = (RelativeLayout)convertView.findViewById(R.id.card_rl);
            holder.constellationTv=(TextView)convertView.findViewById(R.id.card_constellation_tv);
            holder.addressTv=(TextView)convertView.findViewById(R.id.card_address_tv);
            holder.cardblackNameTv=(TextView)convertView.findViewById(R.id.card_black_name_tv);
            holder.cardBlackCityAgeTv=(TextView)convertView.findViewById(R.id.card_city_age_tv);
            holder.backCardDistanceTv=(TextView) convertView.findViewById(R.id.tv_distance);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Every bind, new or recycled, starts with blackRv visible and frontRv hidden, so a card
        // flipped earlier does not keep its flipped face.
        holder.blackRv.setVisibility(View.VISIBLE);
        holder.frontRv.setVisibility(View.INVISIBLE);
        LoadImgUtils.instance().notHeaderNetPathMate(mContext,mCardList.get(position).getPhotoPath(),1.0f,holder.imageView);
        holder.cardUserNameTv.setText(mCardList.get(position).getNickName());

        // Address and age are hidden for a null city or an age of 0. Both views are made visible
        // again explicitly, because a recycled row may have hidden them.
        if(mCardList.get(position).getCity()==null){
            holder.addressTv.setVisibility(View.GONE);
        }else{
            holder.addressTv.setVisibility(View.VISIBLE);
            holder.addressTv.setText(mCardList.get(position).getCity());
        }

        if(mCardList.get(position).getAge()==0){
            holder.cardAgeTv.setVisibility(View.GONE);
        }else{
            holder.cardAgeTv.setVisibility(View.VISIBLE);
            holder.cardAgeTv.setText(DataUtils.getAge(mCardList.get(position).getAge())+"岁");
        }

        // Education is hidden when the result of DataUtils.getConfigkey compares equal with == to
        // the literal "".
        if (DataUtils.getConfigkey("学历",mCardList.get(position).getEdu())== ""){
            holder.cardWorkTv.setVisibility(View.GONE);
        }else{
            holder.cardWorkTv.setVisibility(View.VISIBLE);
            holder.cardWorkTv.setText(DataUtils.getConfigkey("学历",mCardList.get(position).getEdu()));
        }
        // view2 and view3 track whether constellationTv and cardCompanyTv got text for this row.
        // Constellation and height fill them first, then profession, then company, and each
        // fallback goes to the first slot still empty. With no constellation and no height but a
        // profession and a company, constellationTv gets the profession and cardCompanyTv gets the
        // company. With only a company, constellationTv gets it and cardCompanyTv stays empty.
        Boolean view2 = false;
        Boolean view3 = false;

        if (DataUtils.getConfigkey("星座",mCardList.get(position).getConstellation())!= "") {//背面
            holder.constellationTv.setText(DataUtils.getConfigkey("星座",mCardList.get(position).getConstellation()));
            view2 = true;
        }
        if (mCardList.get(position).getHeight()!= 0) {//背面
            holder.cardCompanyTv.setText(mCardList.get(position).getHeight()+"cm");
            view3=true;
        }
        if(view2 && view3){

        }else{
            if(!view2 ){
                if(DataUtils.getConfigkey("职业",mCardList.get(position).getProfession()) != "") {
                    holder.constellationTv.setText(DataUtils.getConfigkey("职业", mCardList.get(position).getProfession()));
                    view2 = true;
                }
            }else{
                if(!view3){
                    if(DataUtils.getConfigkey("职业",mCardList.get(position).getProfession()) != "") {
                        holder.cardCompanyTv.setText(DataUtils.getConfigkey("职业", mCardList.get(position).getProfession()));
                        view3 = true;
                    }
                }
            }

        }

        // getDistance() is divided by 1000 and shown with two decimals, so 1234 becomes "距离 ·
        // 1.23km".
        double distant = mCardList.get(position).getDistance()/1000.0;
        holder.backCardDistanceTv.setText("距离 · "+new DecimalFormat("0.00").format(distant)+"km");

        if(view2 && view3){

        }else{
            if(!view2 ){
                if(!TextUtils.isEmpty(mCardList.get(position).getCompany())) {
                    holder.constellationTv.setText(mCardList.get(position).getCompany());
                    view2 = true;
                }
            }else{
                if(!view3){
                    if(!TextUtils.isEmpty(mCardList.get(position).getCompany())) {
                        holder.cardCompanyTv.setText(mCardList.get(position).getCompany());
                        view3 = true;
                    }
                }
            }

        }


        // A slot still empty after all fallbacks is hidden; a filled one is shown again.
        holder.constellationTv.setVisibility(view2 ? View.VISIBLE : View.GONE);
        holder.cardCompanyTv.setVisibility(view3 ? View.VISIBLE : View.GONE);

        // The rating bar shows getWages() minus one, so a wages value of 3 gives a rating of 2.
        holder.cardMoneyRb.setRating(mCardList.get(position).getWages()-1);
        holder.cardblackNameTv.setText(mCardList.get(position).getNickName());
        // Back-side summary: the city, the age ("0岁" when age is 0), and the first available of
        // constellation, height or education. For example, height 170 with no constellation
        // appends " · 170cm".
        String strCity="";
        strCity=mCardList.get(position).getCity()+" · "+ ((mCardList.get(position).getAge()==0)?"0岁":DataUtils.getAge(mCardList.get(position).getAge())+"岁");
        if (DataUtils.getConfigkey("星座",mCardList.get(position).getConstellation())!= "") {//背面
            strCity=strCity+" · "+ DataUtils.getConfigkey("星座",mCardList.get(position).getConstellation());
        }else if(mCardList.get(position).getHeight()!= 0){
            strCity=strCity+" · "+ mCardList.get(position).getHeight()+"cm";
        }else if(DataUtils.getConfigkey("学历",mCardList.get(position).getEdu())!=""){
            strCity=strCity+" · "+DataUtils.getConfigkey("学历",mCardList.get(position).getEdu());
        }
        holder. cardBlackCityAgeTv.setText(strCity);

        setCameraDistance();
        // Only the card at position 0 flips, and only when getFlipCard() is true; cardTurnover
        // then acts on the holder just bound.
        if (position==0 && mCardList.get(position).getFlipCard()==true) {
            cardTurnover();
        }
        return convertView;
    }

    /**
     * 设置卡片翻转时的镜头距离
     */
    private void setCameraDistance() {
        // The distance is scaled by screen density, so a density of 2.0 passes 20000 to
        // cardRv.setCameraDistance.
        int distance = 10000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        holder.cardRv.setCameraDistance(scale);
    }

    class ViewHolder {
        ImageView imageView;
        ImageView cardIconIm;
        TextView cardAgeTv;
        TextView cardCompanyTv;
        TextView cardblackNameTv;
        RatingBar cardMoneyRb;
        TextView cardUserNameTv;
        TextView cardWorkTv;
        TextView constellationTv;
        RelativeLayout blackRv;
        RelativeLayout frontRv;
        TextView addressTv;
        TextView backCardDistanceTv;
        TextView cardBlackCityAgeTv;
        RelativeLayout cardRv;
    }

    /**
     * 卡片翻转，使用RotatableUtil实现正反面切换
     */
    public void cardTurnover() {
        // Runs only while blackRv is visible, which getView ensures right after binding. frontRv
        // is first set to a Y rotation of 180. RotatableUtil then rotates cardRv by 180 between
        // card_black_layout and card_top_layout, with a duration argument of 1000.
        if (holder.blackRv.getVisibility() == View.VISIBLE) {
            ViewHelper.setRotationY(holder.frontRv, 180);
            RotatableUtil rotatable = new RotatableUtil.Builder(holder.cardRv)
                    .sides(R.id.card_black_layout, R.id.card_top_layout)
                    .direction(2)
                    .rotationCount(1)
                    .build();
            rotatable.setTouchEnable(false);
            rotatable.rotate(2, 180, 1000);
        }
    }
}
