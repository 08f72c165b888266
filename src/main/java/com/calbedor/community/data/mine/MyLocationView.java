package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.MyLocationModel;

public interface MyLocationView {

    /**
     * 加载失败
     *
     * @param content
     */
    void onLoadResult(boolean isSuccess, String content);


    /**
     * The location arrives apart from the status flag reported through onLoadResult.
     */
    void setLocation(MyLocationModel info);

}
