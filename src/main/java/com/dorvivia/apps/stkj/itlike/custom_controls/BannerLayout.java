/*
 * Builds a banner from three full-size children stacked in one RelativeLayout: an image loaded
 * with Glide, and two single-line white text views placed over it by top padding. Paddings are
 * scaled from a 1080 x 1920 reference to the display size read in the constructor, so they follow
 * the screen, not this view's measured size. The only constructor takes an AttributeSet, as layout
 * inflation supplies.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

public class BannerLayout extends RelativeLayout {
    private ImageView imageView;
    private TextView titletv;
    private TextView nametv;

    public BannerLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        imageView = new ImageView(context);
        titletv = new TextView(context);
        nametv = new TextView(context);
        int screenWidth;
        int screenHeight;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titletv.setTextColor(Color.WHITE);
        titletv.setTextSize(16);
        titletv.setBackgroundColor(Color.TRANSPARENT);
        titletv.setMaxLines(1);
        titletv.setEllipsize(TextUtils.TruncateAt.END);
        // Each padding is the screen size times the reference pixels, divided by the reference
        // size. On a 720 x 1280 display the sides are 720 * 30 / 1080 = 20 px and the top is 1280
        // * 360 / 1920 = 240 px.
        titletv.setPadding(screenWidth * 30 / 1080, screenHeight * 360 / 1920, screenWidth * 30 / 1080, screenHeight * 0 / 1920);

        nametv.setTextColor(Color.WHITE);
        nametv.setTextSize(12);
        nametv.setBackgroundColor(Color.TRANSPARENT);
        nametv.setMaxLines(1);
        nametv.setEllipsize(TextUtils.TruncateAt.END);
        nametv.setPadding(screenWidth * 30 / 1080, screenHeight * 434 / 1920, screenWidth * 30 / 1080, screenHeight * 0 / 1920);

        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Children are added in this order, so the title and name text draw on top of the image.
        addView(imageView, lp);
        addView(titletv, lp);
        addView(nametv, lp);
    }

    public void setImagepath(String imagepath) {
        // The same drawable serves as both placeholder and error image, so the banner looks the
        // same while loading and after a failed load.
        Glide.with(ApplicationInstance.getInstance())
                .load(imagepath)
                .placeholder(R.drawable.banner)
                .error(R.drawable.banner)
                .into(imageView);
    }

    public void setTitleText(String titleText) {
        titletv.setText(titleText);
    }

    public void setNameText(String nameText) {
        // Wraps the name in slashes, so "abc" becomes "/abc/"; string concatenation turns a null
        // argument into "/null/".
        nametv.setText("/" + nameText + "/");
    }

}
