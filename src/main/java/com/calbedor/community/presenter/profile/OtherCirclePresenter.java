/*
 * Requests the circles of the user with the given uid, with no login check, and lets one shared
 * OtherCircleCallback update the view with the result.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.OtherRepository;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.data.mine.OtherCircleView;

public class OtherCirclePresenter {
    OtherCircleView view;
    ResultCallback callback =  new OtherCircleCallback(this);

    public OtherCirclePresenter(OtherCircleView view) {
        this.view = view;
    }

    //加载他人话题圈  uid
    public void loadOtherCircles (int uid) {
        OtherRepository.getInstance().loadOtherCircles(uid, callback);
    }
}
