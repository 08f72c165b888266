/*
 * Receives a level load's status with text, and the level model with a follow flag.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.MyLevelModel;

public interface MyLevelView {

    /**
     * 报错失败
     *
     * @param content
     */
    void setLoadState(boolean isSuccess, String content);


    void setData(MyLevelModel model,boolean isFollow);

}
