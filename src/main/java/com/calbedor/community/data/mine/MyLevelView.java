package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.MyLevelModel;

public interface MyLevelView {

    /**
     * 报错失败
     *
     * @param content
     */
    void onLoadResult(boolean isSuccess, String content);


    /**
     * isFollow arrives with the level model, so both are updated in one call.
     */
    void setLevel(MyLevelModel model,boolean isFollow);

}
