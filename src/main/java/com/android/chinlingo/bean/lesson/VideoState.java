package com.android.chinlingo.bean.lesson;

/**
 * 视频url,时间戳建立的映射关系
 */
public class VideoState {

    //播放状态,未播放
    public static final int VIDEO_PLAY_STATE_NONE = 0;
    //播放状态,正在播放
    public static final int VIDEO_PLAY_STATE_PLAYING = 1;
    //播放状态,暂停播放
    public static final int VIDEO_PLAY_STATE_PAUSE = 2;

    /**
     * 视频url
     */
    private String url;

    /**
     * 播放到的时间戳
     */
    private int progress;

    /**
     * 视频播放状态
     */
    private int playState;

    /**
     * playState takes one of the VIDEO_PLAY_STATE_ constants. progress is the timestamp reached in
     * the video at url.
     */
    public VideoState(String url, int progress, int playState) {
        this.url = url;
        this.progress = progress;
        this.playState = playState;
    }

    /**
     * 更新视频信息
     */
    public void refresh(String url, int progress, int playState) {
        this.url = url;
        this.progress = progress;
        this.playState = playState;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * One of the VIDEO_PLAY_STATE_ constants.
     */
    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
