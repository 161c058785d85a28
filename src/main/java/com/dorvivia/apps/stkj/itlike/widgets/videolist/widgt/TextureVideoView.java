/*
 * A TextureView subclass that adds no behavior, with the code and layout constructors so it can be
 * created either way.
 */
package com.dorvivia.apps.stkj.itlike.widgets.videolist.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频列表里放视频画面的 TextureView（VideoLoadMvpView.getVideoView 的类型）
 */
public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
