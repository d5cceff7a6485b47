/*
 * Plays audio through a shared MediaPlayerHelper, choosing a network, storage or asset source from
 * the path string. Network sources go through a caching HTTP proxy that init builds, so init must
 * run before any network playAudio call. Each successful play registers a one-second progress
 * callback that turns millisecond positions into mm:ss strings for the OnPlayerListener. The
 * paused flag is kept here, apart from the MediaPlayer's own state.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.elderix.tutuyue.MyApp;

public class PlayerController {

  private HttpProxyCacheServer proxy;
  private OnPlayerListener mListener;
  /**
   * Starts false; pauseAudio and clear set it true, and a successful play or resumeAudio sets it
   * false.
   */
  private boolean mIsPaused;

  public void init(Context context , OnPlayerListener mListener) {
    proxy = new HttpProxyCacheServer.Builder(context)
        .fileNameGenerator(new PlayerFileNameGenerator())
        .maxCacheSize(2L * 1024 * 1024 * 1024)
        .build();
    this.mListener = mListener;
  }

  public boolean isPlaying() {
    return MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying();
  }

  public boolean ismIsPaused() {
    return mIsPaused;
  }

  public void pauseAudio() {
    MediaPlayerHelper.getInstance().getMediaPlayer().pause();
    mIsPaused = true;
  }

  /**
   * Stop then reset returns the player to idle, and removing the callback stops further progress
   * and completion events.
   */
  public void clear() {
    mIsPaused = true;
    MediaPlayerHelper.getInstance().getMediaPlayer().stop();
    MediaPlayerHelper.getInstance().getMediaPlayer().reset();
    MediaPlayerHelper.getInstance()
        .setProgressInterval(1000)
        .setMediaPlayerHelperCallBack(null);
  }

  public void playAudio(String url) {
    // Matching is by substring, so a path is treated as network if these schemes appear anywhere
    // in it; a null url throws NullPointerException.
    if (url.contains("http:") || url.contains("ftp:") || url.contains("https:")) {
      //网络路径
      if (NetworkUtils.isConnected()) {
        MediaPlayerHelper.getInstance().play(proxy.getProxyUrl(url));
        afterPlay();
      } else {
        // When offline nothing plays, no callback is bound and the paused flag is left unchanged.
        ToastUtils.showShort("请连接网络");
      }
    } else if (url.contains("storage")) {
      //本地存储
      MediaPlayerHelper.getInstance().play(url);
      afterPlay();
    } else {
      //assets 里面的
      MediaPlayerHelper.getInstance()
          .playAsset(MyApp.getAppContext(), url);
      afterPlay();
    }
  }

  public void resumeAudio() {
    MediaPlayerHelper.getInstance().getMediaPlayer().start();
    mIsPaused = false;
  }

  private void afterPlay() {
    //开始监听进度广播
    bindProgressListener();
    mIsPaused = false;
  }

  /**
   * 进度条监听
   */
  private void bindProgressListener() {
    MediaPlayerHelper.getInstance()
        .setProgressInterval(1000)
        .setMediaPlayerHelperCallBack((callBackState, helper, extra) -> {
          if (callBackState == MediaPlayerHelper.CallBackState.COMPLETE) {
            if (mListener != null) {
              mListener.completePlay();
            }
          } else if (callBackState == MediaPlayerHelper.CallBackState.PROGRESS) {
            if (mListener != null) {
              int currentPosition = helper.getMediaPlayer().getCurrentPosition();
              int duration = helper.getMediaPlayer().getDuration();
              // Seconds come from integer division, e.g. duration 125000 ms gives 125 s and
              // "02:05", position 9000 ms gives "00:09"; raw milliseconds are passed as well.
              mListener.currentPlay(calculateTime(duration / 1000),
                  calculateTime(currentPosition / 1000), currentPosition, duration);
            }
          }
        });
  }

  public void setSeek(int seek) {
    // Position is in milliseconds, as MediaPlayer.seekTo expects.
    MediaPlayerHelper.getInstance().getMediaPlayer().seekTo(seek);
  }

  private String calculateTime(int time) {
    String minute;
    String second;
    // Minutes are not capped at 59, so 3700 seconds formats as "61:40".
    if (time >= 60) {
      int m = time / 60;
      int s = time % 60;
      minute = m < 10 ? "0" + m : m + "";
      second = s < 10 ? "0" + s : s + "";
      return minute + ":" + second;
    } else if (time < 10) {
      second = "0" + time;
      return "00:" + second;
    } else {
      second = time + "";
      return "00:" + second;
    }
  }

  public interface OnPlayerListener {

    public void completePlay();

    public void currentPlay(String total, String time, int progress, int duration);
  }
}
