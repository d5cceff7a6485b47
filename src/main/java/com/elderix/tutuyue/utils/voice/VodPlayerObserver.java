package com.elderix.tutuyue.utils.voice;

/**
 * 短视频观察者
 */
public interface VodPlayerObserver extends LivePlayerObserver {
    /**
     * 播发完成
     */
    void onCompletion();

    /**
     * 当前播放进度
     */
    void onCurrentPlayProgress(long position, long duration, float playable, long bufferTime);

    /**
     * 拖动完成
     */
    void onSeekCompleted();

    /**
     *  网络状态差
     *
     */
    void onNetStateBad();

    /**
     * 不同步
     */
    void onAudioVideoUnsync();

    /**
     * 解密数据
     *
     */
    void onDecryption(int errCode);

}
