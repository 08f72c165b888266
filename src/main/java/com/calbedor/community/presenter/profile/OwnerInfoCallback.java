/*
 * Shows the first entry of the other-user info list and, when that entry carries a head image
 * address, starts the blur image load through the presenter. A null reply, a null list and an
 * empty list each end in a failed info result.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherInfoModel;

import java.util.List;

class OwnerInfoCallback implements ResultCallback<NetModel<List<OtherInfoModel>>> {
    final OwnerInfoPresenter presenter;

    OwnerInfoCallback(OwnerInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<List<OtherInfoModel>> result) {
        if (result == null) {
            presenter.view.onInfoResult(false, "获取失败");
            return;
        }

        if (result.getResult() == null) {
            presenter.view.onInfoResult(false, "加载失败");
        } else {
            if (result.getResult().size() > 0) {
                OtherInfoModel otherInfo = result.getResult().get(0);
                // A null first entry produces no view call at all, neither the info nor a result.
                if (otherInfo != null) {
                    presenter.view.showOtherInfo(otherInfo);
                    // The image load starts before the success result is reported, but a download
                    // runs on another thread, so the avatar may arrive after that result.
                    if (!TextUtils.isEmpty(otherInfo.getHead_img_w150())) {
                        presenter.loadBlurImage(otherInfo.getHead_img_w150());
                    }
                    presenter.view.onInfoResult(true, "加载成功");
                }
            } else {
                presenter.view.onInfoResult(false, "获取失败");
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onInfoResult(false, e.getMessage());
    }
}
