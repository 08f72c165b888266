/*
 * Receives another user's dynamics with hasNext and isCache flags, and a separate load status with
 * text.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.List;

public interface OtherDynamicView {

    void onLoadResult(boolean isSuccess, String content);

    void showDynamics(List<OtherDynamicModel> otherModelList, boolean hasNext, boolean isCache);
}
