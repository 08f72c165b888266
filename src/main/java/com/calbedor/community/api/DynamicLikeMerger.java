/*
 * Refreshes like state on dynamics that are already loaded. When subscribed, mergeLikes asks the
 * server for like states under key for the current user. It copies each matching state's click
 * flag and count onto the DynamicAndReplyModel with the same id in models. The list is changed in
 * place, so the emission carries no data: a single null is sent as a signal only when the server
 * returned at least one state, and completion follows either way.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.request.DynamicLikeStatesRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class DynamicLikeMerger implements Observable.OnSubscribe {
    final DynamicDomain domain;
    final String key;
    final ArrayList models;

    DynamicLikeMerger(DynamicDomain dynamicdomain, String s, ArrayList arraylist) {
        this.domain = dynamicdomain;
        key = s;
        models = arraylist;
    }

    @Override
    public void call(Object obj) {
        mergeLikes((Subscriber) obj);
    }

    public void mergeLikes(Subscriber<? super ArrayList<DynamicAndReplyModel>> subscriber) {
        NetModel response;
        int userid;

        userid = 0;

        List list;
        try {
            // anonymous users query with uid 0
            int uid = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : userid;
            response = (NetModel)ApiClient.getInstance().executeRaw(new DynamicLikeStatesRequest(key, uid));
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the stream completes with nothing emitted, as the ListenerNotifier
            // subscribed to it has no error action.
            subscriber.onCompleted();
            return;
        }
        // A null or empty result list skips both the merge and onNext, leaving only onCompleted.
        list = (List)response.getResult();

        if(list != null && list.size() > 0) {
            DynamicAndReplyModel dynamicandreplymodel;
            // Each model is checked against the states, and the first state with a matching topic
            // id wins; later duplicates are ignored. Example: models with ids 7 and 9, and states
            // for topic 9 (clicked, count 3) and topic 12. Model 7 stays untouched and model 9
            // becomes liked with count 3.
            for(Iterator iterator = models.iterator(); iterator.hasNext();) {
                dynamicandreplymodel = (DynamicAndReplyModel)iterator.next();
                Iterator iterator1 = list.iterator();
                while(iterator1.hasNext()) {
                    DynamicLikeModel dynamiclikemodel = (DynamicLikeModel)iterator1.next();
                    if(dynamicandreplymodel.getId() == dynamiclikemodel.getTopicId()) {
                        dynamicandreplymodel.setLike(dynamiclikemodel.isClick());
                        dynamicandreplymodel.setLikeCount(dynamiclikemodel.getCount());
                        break;
                    }
                }

            }

            subscriber.onNext(null);
        }
        subscriber.onCompleted();
    }
}
