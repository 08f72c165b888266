package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.service.MyDynamicService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lazily created singleton. Each request method builds a chain from a producer and hands the
 * result to a subscriber that reports to the callback.
 */
public class CommunityService extends NetRequests {
    private static CommunityService instance;
    private MyDynamicService api = new MyDynamicService();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CommunityService getInstance() {
        if (instance == null) {
            instance = new CommunityService();
        }
        return instance;
    }

    /**
     * String-based callback used only by loadCachedValue. ResultCallback receives the whole
     * response model instead.
     */
    public interface CommunityCallback {
        void onSuccess(String content);

        void onFailure(String message);
    }

    public void setPraiseStatus(String topicId, int type, ResultCallback callback) {
        Observable.a(new DeleteTopicProducer(this, topicId, type)).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new BooleanResultSubscriber2(this, callback));
    }

    public void setFollowStatus(String userId, String targetId, ResultCallback callback) {
        Observable.a(new FollowProducer(this, userId, targetId)).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new PraiseResultSubscriber(this, callback));
    }

    /**
     * Reads a cached string by key instead of calling the network.
     */
    public void loadCachedValue(String key, CommunityCallback callback) {
        Observable.a(new CachedStringProducer(this, key)).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new StringResultSubscriber2(this, callback));
    }

    public void setBlockStatus(String userId, String targetId, ResultCallback callback) {
        Observable.a(new BlockProducer(this, userId, targetId)).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new FollowResultSubscriber(this, callback));
    }

    public void submitReport(String topicId, int type, String content, int status, String referId, ResultCallback callback) {
        Observable.a(new ReportProducer(this, topicId, type, content, status, referId)).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new BlockResultSubscriber(this, callback));
    }
}
