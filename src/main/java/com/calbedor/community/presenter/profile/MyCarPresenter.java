/*
 * Requests the car brand list from the user repository and hands the reply to a BrandListCallback
 * built with this presenter, which reaches the stored ClubBrandView.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserRepository;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.mine.ClubBrandView;
import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

public class MyCarPresenter extends BaseComponent {
    ClubBrandView view;

    /**
     * Built once at construction and reused for each loadCarBrands call.
     */
    ResultCallback<NetModel<List<ClubBrandModel>>> brandCallback = new BrandListCallback(this);
    public MyCarPresenter(ClubBrandView aView) {
        this.view = aView;
    }

    public void loadCarBrands() {
        UserRepository.getInstance().loadCarBrands(brandCallback);
    }

}
