/*
 * Loads the hot search keywords when subscribed. call builds a SearchHotWordRequest on the
 * hot-search-keys URL, runs it through the shared ApiClient, emits the parsed NetModel of a
 * SearchHotWordModel list and then completes. No parameters are taken here, and the request adds
 * none beyond the base ones.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ApiUrls;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

class SearchHotWordAction implements Observable.OnSubscribe {
    final CircleApi repository;

    SearchHotWordAction(CircleApi repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object t) {
        executeSearchHot((Subscriber<? super NetModel<ArrayList<SearchHotWordModel>>>) t);
    }

    public void executeSearchHot(Subscriber<? super NetModel<ArrayList<SearchHotWordModel>>> subscriber) {


        NetModel<ArrayList<SearchHotWordModel>> circleListModel = null;

        try {

            SearchHotWordRequest request = new SearchHotWordRequest(this, ApiUrls.hotSearchKeysUrl);

            circleListModel = (NetModel<ArrayList<SearchHotWordModel>>) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException leaves the model null, and it is still emitted before completion.
        subscriber.onNext(circleListModel);
        subscriber.onCompleted();


    }


}
