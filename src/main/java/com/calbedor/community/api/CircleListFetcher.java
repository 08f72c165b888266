/*
 * Loader for CircleApi.getCircleListByCity: AsyncCacheTask calls call(), which runs a
 * CircleListRequest for the stored city through ApiClient and returns the parsed NetModel.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.request.CircleListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

import rx.functions.Func0;

class CircleListFetcher implements Func0 {

    final CircleApi api;
    final String cityName;

    CircleListFetcher(CircleApi api, String cityName) {
        this.api = api;
        this.cityName = cityName;
    }

    @Override
    public Object call() {
        return fetchCircles();
    }

    public NetModel<List<CircleModel>> fetchCircles() {
        NetModel<List<CircleModel>> response = null;
        try {
            // On IOException the trace is printed and null is returned, which CircleListSubscriber
            // then reports as a failure.
            response = ApiClient.getInstance().executeRaw(new CircleListRequest(cityName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
