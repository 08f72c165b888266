package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

public interface ClubBrandView {

    /**
     * Status and data arrive separately; setBrands carries the list, this method only a flag and
     * text.
     */
    void onLoadResult(boolean isSuccess, String content);

    void setBrands(List<ClubBrandModel> list);

}
