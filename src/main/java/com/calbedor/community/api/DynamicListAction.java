/*
 * Runs a dynamic search when subscribed. call builds a DynamicListRequest on the board-search URL
 * with the given params map, executes it through the shared ApiClient, emits the NetModel of a
 * DynamicAndReplyModel list and then completes. This class does no post-processing;
 * DynamicListPostProcessor holds that step.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ApiUrls;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

class DynamicListAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final Map params;

    DynamicListAction(CircleApi repository, Map params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public void call(Object t) {
        executeDynamicList((Subscriber<? super NetModel<List<DynamicAndReplyModel>>>) t);
    }

    public void executeDynamicList(Subscriber<? super NetModel<List<DynamicAndReplyModel>>> subscriber) {


        NetModel<List<DynamicAndReplyModel>> circleListModel = null;

        try {

            DynamicListRequest request = new DynamicListRequest(this, ApiUrls.searchBbsUrl);

            circleListModel = (NetModel<List<DynamicAndReplyModel>>) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is emitted even when it is null after an IOException, and onCompleted always
        // follows onNext.
        subscriber.onNext(circleListModel);
        subscriber.onCompleted();


    }


}
