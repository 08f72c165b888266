package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.AddCarResposeModel;

public interface CarAddView {

    /**
     * 提交成功
     *
     * @param model
     */
    void onCarAdded(AddCarResposeModel model);

    /**
     * onCarAdded carries the response model; this method carries only a flag and text.
     */
    void showAddResult(boolean isSuccess, String content);



}
