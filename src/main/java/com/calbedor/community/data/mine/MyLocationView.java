package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.MyLocationModel;

public interface MyLocationView {

    /**
     * 加载失败
     *
     * @param content
     */
    void showLoadResult(boolean isSuccess, String content);


    /**
     * The location arrives apart from the status flag reported through showLoadResult.
     */
    void showLocation(MyLocationModel info);

}
