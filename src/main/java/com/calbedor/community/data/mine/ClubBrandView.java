package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

public interface ClubBrandView {

    /**
     * Status and data arrive separately; showBrands carries the list, this method only a flag and
     * text.
     */
    void showLoadResult(boolean isSuccess, String content);

    void showBrands(List<ClubBrandModel> list);

}
