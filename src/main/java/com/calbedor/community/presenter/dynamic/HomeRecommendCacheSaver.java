/*
 * Saves the recommended feed's first page as Gson JSON in a LitePal HttpCacheModel row under the
 * presenter's cache key. It deletes older rows with that key first, so the loader finds one entry.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.model.HttpCacheModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

class HomeRecommendCacheSaver implements Action1 {

    final HomeRecommendPresenter presenter;

    HomeRecommendCacheSaver(HomeRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The untyped Action1 receives the value emitted by Observable.just in the presenter's
        // saveCache.
        saveCache((DynamicAndReplyResult) o);
    }

    public void saveCache(DynamicAndReplyResult result) {
        // The key is pasted into the where-clause text; it is the presenter's class simple name.
        DataSupport.deleteAll(HttpCacheModel.class, "key='" + presenter.getCacheKey() + "'");
        Gson gson = new GsonBuilder().create();
        HttpCacheModel model = new HttpCacheModel();
        model.setTimestamp(System.currentTimeMillis());
        model.setKey(presenter.getCacheKey());
        model.setValue(gson.toJson(result));
        model.save();
    }

}
