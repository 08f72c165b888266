/*
 * Receives either an update check failure message or an UpdateVersionModel.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.UpdateVersionModel;

public interface UpdateVersionView {

    void onCheckUpdateFailed(String msg);

    void showUpdateVersion(UpdateVersionModel model);


}
