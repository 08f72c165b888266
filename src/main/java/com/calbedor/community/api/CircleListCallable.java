/*
 * Fetches the circle list synchronously for a string parameter. call builds a CityCircleRequest
 * from param, runs it on the shared ApiClient and returns the result, so the work happens on
 * whichever thread invokes call.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.CityCircleRequest;

import java.io.IOException;
import java.util.List;

import rx.functions.Func0;

/**
 * 获取车友圈列表
 */

class CircleListCallable implements Func0<NetModel<List<CircleModel>>> {
    final CircleApi repository;
    final String param;

    CircleListCallable(CircleApi repository, String parma) {
        this.repository = repository;
        this.param = parma;
    }

    @Override
    public NetModel<List<CircleModel>> call() {
        return fetchCircleList();
    }

    public NetModel<List<CircleModel>> fetchCircleList() {


        NetModel<List<CircleModel>> circleListModel = null;

        try {

            CityCircleRequest request = new CityCircleRequest(param);

            circleListModel = (NetModel<List<CircleModel>>) ((NetModel<List<CircleModel>>) ApiClient.getInstance().executeRaw(request));

        } catch (IOException e) {
            e.printStackTrace();
        }


        // Returns null when executeRaw throws IOException, so callers must check for null rather
        // than expect an exception.
        return circleListModel;


    }


}
