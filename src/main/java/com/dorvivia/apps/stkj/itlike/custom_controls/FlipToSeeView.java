/*
 * Draws a round badge: a filled circle, a lighter circle at four fifths of its radius on top, and
 * a line of text centered both ways, which defaults to "翻牌". onMeasure records the width and
 * height, and onDraw uses them for the center and radius, so drawing depends on a measure pass
 * having run first. setShowText replaces the text and requests a redraw.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FlipToSeeView extends View {
    private static final String TAG = "FlipToSeeView";
    private Context mContext;
    private Paint mPaint; //画内圈
    private Paint redPaint; //画字体
    private Paint whitePaint; //画中间白色
    /**
     * Width from the last measure pass; together with height it is written in onMeasure and read
     * in onDraw.
     */
    private int weight; //view的宽
    private int height; //view的高
    private String showText; // 内圈的text文字

    public FlipToSeeView(Context context) {
        super(context);
        initView(context);
    }

    public FlipToSeeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlipToSeeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint();
        whitePaint = new Paint();
        redPaint = new Paint();
        this.mContext = context;
        showText = "翻牌";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the sizes carried by the measure specs, and onDraw positions everything from
        // these instead of getWidth or getHeight.
        weight = MeasureSpec.getSize(widthMeasureSpec);
        int weightMode = MeasureSpec.getMode(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        Log.e(TAG, "onMeasure: weight" + weight + "height: " + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画内圈颜色
        int r1 = 165;
        int g1 = 220;
        int b1 = 208;
        int color = Color.argb(255, r1, g1, b1);
        mPaint.setColor(color);
        //获取View的宽高
        int width = weight;
        int v = height;
        //获取圆形的半径
        float radius = Math.min(width, v) / 2;
        canvas.drawCircle(weight / 2, height / 2, radius, mPaint);
        //画中间白色
        int r4 = 250;
        int g4 = 250;
        int b4 = 250;
        int white = Color.argb(255, r4, g4, b4);
        whitePaint.setColor(white);
        canvas.drawCircle(weight / 2, height / 2, 4 * radius / 5, whitePaint);
        //画字符
        int R2 = 65;
        int G2 = 177;
        int B2 = 152;
        int blue = Color.argb(255, R2, G2, B2);
        redPaint.setColor(blue);
        redPaint.setTextSize(dip2px(mContext, 15));
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);
        //获取字体属性
        Paint.FontMetrics fontMetrics = redPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centers the text vertically by placing the baseline at the middle minus half of top plus
        // bottom. With height 200, top -40 and bottom 10 the baseline is 100 + 20 - 5 = 115;
        // Align.CENTER at width / 2 centers it horizontally.
        int baseLineY = (int) (v / 2 - top / 2 - bottom / 2);
        canvas.drawText(showText, weight / 2, baseLineY, redPaint);
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
        // invalidate schedules onDraw so the new text appears.
        invalidate();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel for positive values; 15 dp text at density 2 is 15 * 2 + 0.5
        // = 30.5, which casts to 30 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
