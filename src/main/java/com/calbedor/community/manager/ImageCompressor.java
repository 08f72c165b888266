/*
 * Sizes images for display. processImages hands the whole list to one ImageProcessTask on the
 * application thread pool. That task calls computeDisplaySize for each compressed image and
 * reports its progress through handler.
 */
package com.calbedor.community.manager;

import android.os.Handler;

import com.calbedor.community.CustomApplication;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.presenter.publish.DynamicPublishPresenter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 图片压缩计算工具
 */
public class ImageCompressor {
    /**
     * Fallback width and height, used when compression reports no size.
     */
    static final int[] TARGET_SIZE = {768, 1280};

    private DynamicPublishPresenter presenter;
    Handler handler;
    private final ExecutorService executor;

    public ImageCompressor(DynamicPublishPresenter presenter,
                           Handler handler) {
        this.presenter = presenter;
        this.handler = handler;
        CustomApplication application = (CustomApplication) ResourceUtils.getApplication();
        executor = application.getThreadPool();
    }

    /**
     * 计算并重新设置Image宽高
     */
    public void processImages(ArrayList<Image> images) {
        executor.execute(new ImageProcessTask(this, images));
    }

    /**
     * 根据图片宽高 计算出显示的宽高
     */
    int[] computeDisplaySize(int[] size) {
        // Halves each dimension and converts it from dp to px, then fits the image to the screen
        // width minus 20 dp. The height is scaled by the aspect ratio and capped at 4096. The
        // array passed in is overwritten and returned. Example: with a ratio of 0.6 and showWidth
        // 1020, the height is 1020 / 0.6 = 1700.
        size[0] = DisplayUtils.dpToPx(size[0] / 2);
        size[1] = DisplayUtils.dpToPx(size[1] / 2);
        /*需要显示的宽度*/
        int showWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20);
        /*图片宽高比*/
        float widthHeightRadio = (1.0f * size[0]) / size[1];
        /*外层边框间距*/
        int borderSpace = DisplayUtils.dpToPx(0);
        int showHeight = (int) ((showWidth - borderSpace * 2) / widthHeightRadio) + borderSpace * 2;
        /*显示的最大高度*/
        final int MAX_SHOW_HEIGHT = 4096;
        if (showHeight > MAX_SHOW_HEIGHT) {
            showHeight = MAX_SHOW_HEIGHT;
        }
        size[0] = showWidth;
        size[1] = showHeight;
        return size;
    }
}
