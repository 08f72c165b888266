/*
 * Loads another user's dynamics one request at a time and delegates like and oppose actions to a
 * DynamicLikePresenter. loadDynamics records the offset in lastTime and sets loading. The shared
 * DynamicListCallback reads lastTime to tell a first page from later ones, and clears loading when
 * the reply arrives.
 */
package com.calbedor.community.presenter.profile;

import android.view.View;

import com.calbedor.community.api.OtherRepository;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.data.mine.OtherDynamicView;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;

public class FollowFansDynamicPresenter implements DynamicShareCallback {
    OtherDynamicView view;
    /**
     * One callback instance is reused for every page; this works because only one request is in
     * flight at a time.
     */
    ResultCallback callback = new DynamicListCallback(this);
    boolean loading;
    long lastTime;
    private DynamicShareCallback likePresenter;

    public FollowFansDynamicPresenter(OtherDynamicView view, DynamicPraiseCallback callback) {
        this.view = view;
        likePresenter = new DynamicLikePresenter(callback);
    }

    public void loadDynamics(int appUid, long offest, int reqnum, int os) {
        // A call made while a request is pending is dropped, not queued, so the caller must ask
        // again after the view gets its load result.
        if (loading) {
            return;
        }
        loading = true;
        lastTime = offest;
        OtherRepository.getInstance().loadOtherDynamics(appUid, offest, reqnum, os, callback);
    }

    @Override
    public void like(boolean neibuTestFlag, int like, long dynamicId, long uid, int reqSrc, View parentView, boolean isZhoubianOrMe) {
        likePresenter.like(neibuTestFlag, like, dynamicId, uid, reqSrc, parentView, isZhoubianOrMe);
    }

    @Override
    public void oppose(boolean neibuTestFlag, int like, long dynamicId, long uid, int reqSrc) {
        likePresenter.oppose(neibuTestFlag, like, dynamicId, uid, reqSrc);
    }
}
