package com.dorvivia.apps.stkj.itlike.widgets.videolist.model;

import android.media.MediaPlayer;

import com.dorvivia.apps.stkj.itlike.widgets.videolist.widgt.TextureVideoView;

/**
 * Interface for updating the UI while rendering the video
 */

public interface VideoLoadMvpView {

  public void videoPrepared(MediaPlayer mediaPlayer);

  public void videoStopped();

  public void videoBeginning();

  public void videoResourceReady(String url);

  TextureVideoView getVideoView();
}
