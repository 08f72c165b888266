/*
 * Shared object for the circle requests. Most methods build an Observable from an OnSubscribe
 * holding this instance and the arguments, run it on the io scheduler and deliver to a matching
 * subscriber on the Android main thread, which adapts the result to the caller's ResultCallback.
 * The two city-based lists go through AsyncCacheTask instead, with a loader and a success action.
 * The unread-count methods work synchronously on stored CircleUnreadCountModel rows.
 */
package com.calbedor.community.api;

import com.calbedor.community.AsyncCacheTask;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.model.CircleMemberResult;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.CircleUnreadCountModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.request.BatchBbsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleApi extends NetRequests {

    /**
     * Created lazily by getInstance and, being static, kept for the life of the process.
     */
    private static CircleApi instance;

    private CircleApi() {
    }

    /**
     * There is no lock around the null check. The MainThread annotation declares the main thread
     * as the calling thread, which keeps the check and the creation from overlapping.
     */
    @android.support.annotation.MainThread
    public static CircleApi getInstance() {
        if (instance == null) {
            instance = new CircleApi();
        }
        return instance;
    }

    /**
     * 获取圈子 - 帖子主体信息
     */
    public void getCircleDynamics(HashMap<String, Object> param, final ResultCallback<CircleDynamicsResult> callback) {
        // subscribeOn puts the OnSubscribe's work on the io scheduler and observeOn moves delivery
        // to the main thread. On success the subscriber passes only the inner CircleDynamicsResult
        // to the callback.
        Observable
                .create(new CircleDynamicsAction(this, param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleDynamicsSubscriber(this, callback));
    }

    /***
     * <br/>功能简述:获取圈子分页
     */
    public void getCircleList(final int bbsId, final int uid, final ResultCallback<CircleModel> callback) {
        // bbsId and uid go unchanged into CircleAction.
        Observable
                .create(new CircleAction(this, bbsId, uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleSubscriber(this, callback));
    }

    /**
     * <br/>功能简述:加入/退出圈子
     */
    public void joinCircle(CircleModel model, String ticket, final ResultCallback<Integer> callback) {
        // The same CircleModel goes to both FollowAction and CollectionStatusSubscriber, so the
        // request and the handling of its Integer result refer to one circle.
        Observable
                .create(new FollowAction(this, model, ticket))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionStatusSubscriber(this, callback, model));
    }

    /**
     * <br/>功能简述:获取圈子详情
     */
    public void getCircleDetail(BatchBbsRequest request, final ResultCallback callback) {
        // A prepared BatchBbsRequest is executed through the generic RequestAction and
        // SuccessSubscriber pair rather than a circle-specific one.
        Observable
                .create(new RequestAction(this, request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessSubscriber(this, callback));
    }

    public void getCircleMembers(Map<String, Object> params, final ResultCallback<CircleMemberResult> callback){
        // doOnNext hands each result to CircleMemberSink, whose handler is empty, and map returns
        // it unchanged through CircleMemberPassThrough. CircleMemberSubscriber therefore receives
        // exactly what CircleMemberFetcher emitted, including null after an IOException.
        Observable
                .create(new CircleMemberFetcher(this, params))
                .doOnNext(new CircleMemberSink(this))
                .map(new CircleMemberPassThrough(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleMemberSubscriber(this, callback));
    }

    /**
     * 根据城市, 取该城市相关的圈子 列表
     * @param cityName
     * @param callback
     */
    public void getCircleListByCity(final String cityName, final ResultCallback<NetModel<List<CircleModel>>> callback) {
        // CircleListFetcher loads the list. CircleListSubscriber is given cityName, which it
        // writes into the model's message before calling onSuccess.
        AsyncCacheTask
                .create()
                .setCacheMode(5)
                .setLoader(new CircleListFetcher(this, cityName))
                .setOnSuccess(new CircleListSubscriber(this, callback, cityName))
                .execute();
    }

    /**
     * 根据 城市名称, 推荐相关的 圈子列表
     * @param cityName
     * @param callback
     */
    public void getRecommendCircleList(final String cityName, final ResultCallback<NetModel<List<CircleModel>>> callback) {
        // The cache key includes the city: cityName "Shanghai" gives
        // getRecommendCircleList?cityName=Shanghai. The type token supplies the full generic type
        // NetModel<List<CircleModel>>, and the expiry passed is 60 * 24 * 28 = 40320.
        AsyncCacheTask
                .create()
                .setCacheMode(3)
                .setType(new CircleListTypeToken(this).getType())
                .setCacheKey("getRecommendCircleList?cityName=" + cityName)
                .setAssetName("getRecommendCircleList_cityName.json")
                .setExpireSeconds(60 * 24 * 28)
                .setLoader(new CircleListCallable(this, cityName))
                .setOnSuccess(new RecommendCircleSubscriber(this, callback, cityName))
                .execute();
    }

    public void searchCircles(Map<String, Object> params, final ResultCallback<List<CircleModel>> callback) {
        // Search results go to CircleSearchSubscriber, whose callback is typed for a plain
        // List<CircleModel> rather than a NetModel.
        Observable
                .create(new CircleListAction(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleSearchSubscriber(this, callback));
    }

    public void getDynamicsAndReplies(Map<String, Object> params, final ResultCallback<List<DynamicAndReplyModel>> callback) {
        // doOnNext sits before observeOn, so DynamicListPostProcessor runs on the io thread before
        // each result is handed to the main thread.
        Observable
                .create(new DynamicListAction(this, params))
                .doOnNext(new DynamicListPostProcessor(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicListSubscriber(this, callback));
    }

    /**
     * 搜索热词
     */
    public void getSearchHotWords(final ResultCallback<ArrayList<SearchHotWordModel>> callback) {
        Observable
                .create(new SearchHotWordAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchHotWordSubscriber(this, callback));
    }

    public void clearUnreadCounts() {
        // Deletes every stored CircleUnreadCountModel row, synchronously on the calling thread.
        CircleUnreadCountModel.deleteAll(CircleUnreadCountModel.class);
    }

    public void clearUnreadCount(int circleId) {
        // Deletes only rows whose circleId matches. The id becomes the string argument through ""
        // + circleId, so 42 gives "42".
        CircleUnreadCountModel.deleteAll(CircleUnreadCountModel.class, "circleId = ?", "" + circleId);
    }

    public void saveUnreadCount(CircleModel model) {
        // A null model is ignored; otherwise the circle's id and its topic count are stored
        // through save().
        if (model != null) {
            CircleUnreadCountModel countModel = new CircleUnreadCountModel(model.getCircleId(), model.getTopicNum());
            countModel.save();
        }
    }
}
