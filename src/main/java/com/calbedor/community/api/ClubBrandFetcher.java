/*
 * Each time call is invoked, synchronously executes a ClubBrandRequest through the ApiClient
 * singleton and returns the NetModel<List<ClubBrandModel>> it yields.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.ClubBrandModel;
import com.calbedor.community.model.request.ClubBrandRequest;

import java.io.IOException;
import java.util.List;

import rx.functions.Func0;

/**
 * 获取所有品牌<br>
 * 
 *
 */
class ClubBrandFetcher implements Func0<NetModel<List<ClubBrandModel>>> {

    final UserRepository api;

    ClubBrandFetcher(UserRepository api) {
        this.api = api;
    }

    @Override
    public NetModel<List<ClubBrandModel>> call() {
        return fetchClubBrands();
    }

    public NetModel<List<ClubBrandModel>> fetchClubBrands() {
        NetModel<List<ClubBrandModel>> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(
                    new ClubBrandRequest());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when an IOException was caught and printed. Callers must treat a null return as
        // failure, as ClubBrandCallback does.
        return result;
    }

}
