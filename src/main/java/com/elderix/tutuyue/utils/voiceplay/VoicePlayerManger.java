/*
 * Singleton facade that implements IPlayController by handing each call to one PlayerController.
 * init must be called first: it keeps the application context and gives the controller a
 * forwarding listener. That listener reads mListener at each event, so a listener set, replaced or
 * cleared through setOnPlayerListener takes effect without calling init again.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;

/**
 * 播放管理类  单例
 */

public class VoicePlayerManger implements IPlayController {

  /**
   * Created eagerly when the class loads and never reset to null, so the checks in getInstance do
   * not create another instance.
   */
  private static VoicePlayerManger manager =  new VoicePlayerManger();
  private PlayerController mController;
  private Context mContext;
  PlayerController.OnPlayerListener mListener;

  public static VoicePlayerManger getInstance() {
    if (manager == null) {
      synchronized (VoicePlayerManger.class) {
        if (manager == null) {
          manager =  new VoicePlayerManger();
        }
      }
    }
    return manager;
  }
  private VoicePlayerManger() {
    mController = new PlayerController();
  }

  public void setOnPlayerListener(
      PlayerController.OnPlayerListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public void init(Context context) {
    // The application context outlives any single screen, which suits a long-lived singleton.
    mContext = context.getApplicationContext();
    mController.init(mContext , new PlayerController.OnPlayerListener() {

      @Override
      public void completePlay() {
        if (mListener != null) {
          mListener.completePlay();
        }
      }

      @Override
      public void currentPlay(String total, String time, int progress, int duration) {
        if (mListener != null) {
          mListener.currentPlay(total, time, progress, duration);
        }
      }
    });
  }

  @Override
  public void playAudio(String url) {
    mController.playAudio(url);
  }

  @Override
  public void pauseAudio() {
    mController.pauseAudio();
  }

  @Override
  public boolean isPlaying() {
    return mController.isPlaying();
  }

  @Override
  public void playAudio() {
    // Resumes the current source rather than loading a new one.
    mController.resumeAudio();
  }

  @Override
  public void clear() {
    mController.clear();
  }

  @Override
  public void setSeek(int seek) {
    mController.setSeek(seek);
  }

  @Override
  public boolean isPause() {
    // Reports the controller's own flag, which is also true after clear.
    return mController.ismIsPaused();
  }
}
