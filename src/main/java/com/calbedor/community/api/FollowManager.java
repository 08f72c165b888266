/*
 * Follows or unfollows a user asynchronously through a process-wide singleton. Each call builds an
 * RxJava Observable from an OnSubscribe that performs the blocking POST and runs it on the io
 * scheduler. The result is switched to the Android main thread and handed to a subscriber that
 * reports to the ResultCallback, so callbacks arrive on the main thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FollowManager extends NetRequests
{
    private static FollowManager instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized FollowManager getInstance()
    {
        if(instance == null)
            instance = new FollowManager();
        return instance;
    }

    private FollowManager()
    {
    }

    public void follow(int uid, final String ticket, final ResultCallback<Boolean> callback)
    {
        Observable.OnSubscribe<NetModel<Boolean>> function = new FollowOnSubscribe(this,uid, ticket);
        Observable.create(function)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowSubscriber(this, callback));

    }

    public void unfollow(int uid, final String ticket, final ResultCallback<Boolean> callback)
    {
        Observable.create(new UnfollowOnSubscribe(this,uid, ticket))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnfollowSubscriber(this, callback));
    }
}
