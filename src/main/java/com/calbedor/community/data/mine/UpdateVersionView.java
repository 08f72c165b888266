package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.UpdateVersionModel;

public interface UpdateVersionView {

    void showMessage(String msg);

    /**
     * The version model and plain-text messages come through separate calls.
     */
    void setUpdateVersion(UpdateVersionModel model);


}
