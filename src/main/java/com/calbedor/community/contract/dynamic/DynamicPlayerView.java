package com.calbedor.community.contract.dynamic;

public interface DynamicPlayerView {

    /**
     * getPlayState returns an int; these three constants are declared beside it.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
     void play();
     void pause();
     void stop();
     /**
      * totalTime is an int here but a long in updateProgress, so larger long values must be
      * narrowed before this call.
      */
     void setProgress(int totalTime, long position);
     void updateProgress(long totalTime, long position);

    /**
     * 设置播放总时间
     * @param totalTime
     * @param position
     * @param id
     * @param dynamicId
     */
    void setTotalTime(final int totalTime, final long position, final String id, final int dynamicId);


    void setPlaying(boolean b);

    void release();

    /**
     * id is a long here, while setTotalTime takes it as a String and dynamicId as an int.
     */
    void reportPlay(long totalTime, long position, long id, int playCount, int circleId);

    int getPlayState();

    /**
     * seekbar 的播放位置
     */
    long getSeekPosition();

    long getDuration();
}
