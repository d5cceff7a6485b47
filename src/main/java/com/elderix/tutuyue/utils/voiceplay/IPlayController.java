/*
 * Contract for audio playback: load and play a path, pause, resume, seek, query state and release.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;

public interface IPlayController {

  void init(Context context);

  void playAudio(String path);

  void pauseAudio();

  boolean isPlaying();

  void playAudio();

  void clear();

  void setSeek(int seek);

  boolean isPause();
}
