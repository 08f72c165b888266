/*
 * Emits the cached first page of the home dynamics feed, so the list can appear before the network
 * answers. It reads the LitePal row under the presenter's cache key and deserialises it with Gson.
 * When no row exists it falls back to a bundled asset file. It then emits one value and completes.
 * It runs on the new thread chosen by subscribeOn in refresh.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.model.HttpCacheModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class HomeDynamicLoader implements Observable.OnSubscribe {

    final HomeDynamicPresenter presenter;

    HomeDynamicLoader(HomeDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        loadDynamics((Subscriber) o);
    }

    public void loadDynamics(Subscriber<? super DynamicAndReplyResult> subscriber) {
        // Any exception in the query, the parse or the asset read leaves this null. onNext(null)
        // then still runs, and the parser and subscriber both accept null.
        DynamicAndReplyResult result = null;
        try {
            List<HttpCacheModel> samples = HttpCacheModel.where("key=?", presenter.getCacheKey()).find(HttpCacheModel.class);
            if (samples != null && samples.size() > 0) {
                Gson gson = new GsonBuilder().create();
                // Only the first matching row is read; the cache saver keeps one row per key.
                String text = samples.get(0).getValue();
                result = gson.fromJson(text, DynamicAndReplyResult.class);
            }
            // Fall back to the default response file when nothing is cached.
            result = result == null ? JsonUtils.fromJson(ResourceUtils.readAsset("getHomeDynamics?uid=0_pageindex=1_p3=0_p2=0_p1=0.json"), DynamicAndReplyResult.class) : result;
        } catch (Exception err) {
            err.printStackTrace();
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
