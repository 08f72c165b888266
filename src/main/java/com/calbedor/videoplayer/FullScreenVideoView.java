/*
 * VideoView that sizes itself to keep the video's aspect ratio inside the space its parent offers.
 * The ratio comes from the width and height set through the setters, which PreparedListener fills
 * in from the media player. While either is 0, the default measured size is used unchanged.
 */
package com.calbedor.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;


    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        //获取高度
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecSize = width;
            int heightSpecSize = height;
            //如果视频宽高比例 > 显示宽高比例，则按宽度缩小高度，反之按高度缩小宽度
            if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                height = widthSpecSize * videoHeight / videoWidth;
            } else if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                width = heightSpecSize * videoWidth / videoHeight;
            }
        }
        // onMeasure must store its result through setMeasuredDimension.
        setMeasuredDimension(width, height);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
