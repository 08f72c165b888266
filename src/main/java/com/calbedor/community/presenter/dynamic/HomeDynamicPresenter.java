/*
 * Drives the home dynamics feed. refresh starts two loads that do not wait on each other. One
 * reads the cached page through HomeDynamicLoader and HomeDynamicParser on a new thread and hands
 * it to HomeDynamicSubscriber on the main thread. The other requests page one through
 * HomeDynamicCallback, which saves non-empty pages back to the cache. loadMore continues from the
 * last shown item's cursor values and the stored pageIndex. loadBanners fills both the view and a
 * BannerManager whose view is the list footer. The package's callbacks read and write pageIndex,
 * loading and listView directly.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.contract2.DynamicBannerView;
import com.calbedor.community.fragment.HomeFragment;
import com.calbedor.community.manager.BannerManager;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class HomeDynamicPresenter extends BaseDynamicPresenter {

    /**
     * Last page index the server reported; loadMore asks for the next one, so after page 3 it
     * requests 4.
     */
    int             pageIndex = 1;
    /**
     * Blocks overlapping banner requests; the banner callback resets it on success and on failure.
     */
    boolean         loading   = false;
    DynamicBannerView listView;

    private BannerManager cardManager;

    public HomeDynamicPresenter(HomeFragment activity) {
        super(activity.getActivity(), activity, activity);
        listView = activity;
        cardManager = new BannerManager(listView);
    }

    public void refresh() {
        // Show the cached list first, then request the first page.
        Observable.create(new HomeDynamicLoader(this))
                .map(new HomeDynamicParser(this))
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeDynamicSubscriber(this));
        // This starts right after subscribing, without waiting for the cache read, so whichever
        // non-empty result reaches the main thread later is the list shown.
        requestFirstPage();
    }

    public void requestFirstPage() {
        // The first page always uses zero for the three cursor values and page 1. uid is 0 when
        // nobody is logged in.
        HashMap<String, Object> parameters = new HashMap<>(6);
        parameters.put("p1", 0);
        parameters.put("p2", 0);
        parameters.put("p3", 0);
        parameters.put("pageindex", 1);
        parameters.put("uid", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        DynamicDomain.getInstance().loadDynamicAndReplies(parameters, new HomeDynamicCallback(this));
    }

    public void loadMore(ArrayList<DynamicAndReplyModel> items) {
        // A null list ends the load-more at once. An empty list would reach get(-1), so callers
        // must pass at least one item.
        if (items == null) {
            listView.onLoadMoreComplete();
            return;
        }

        // The last shown item's p1–p3 values tell the server where the next page continues.
        DynamicAndReplyModel model = items.get(items.size() - 1);
        HashMap<String, Object> parameters = new HashMap<>(6);
        parameters.put("p1", model.getP1());
        parameters.put("p2", model.getP2());
        parameters.put("p3", model.getP3());
        parameters.put("pageindex", pageIndex + 1);
        parameters.put("uid", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        DynamicDomain.getInstance().loadDynamicAndReplies(parameters, new HomeDynamicMoreCallback(this, items));
    }

    public void loadBanners() {
        if (loading) {
            return;
        }

        loading = true;
        DynamicDomain.getInstance().getBanners(new HomeDynamicBannerCallback(this));
    }

    @Override
    public void onLikeClick(int position, DynamicAndReplyModel model, View sender) {
        // One tracking code is sent when the item is already liked and the other when it is not.
        // likePresenter then gets the opposite of the current like state.
        listener.trackPageView(model.isLike() ? "1004007" : "1004006");
        likePresenter.like(!model.isLike(), position, model.getDynamicId(), model.getReplyId(), 0, sender, true);
    }

    @Override
    public boolean shouldRefreshOnShow() {
        return true;
    }

    @Override
    public View getFooterView() {
        // The banner manager's view is the list footer.
        return cardManager.getView();
    }

    void setBanners(ArrayList<BannerModel> banners) {
        listView.setBanners(banners);
        cardManager.setBanners(banners);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner manager follows the screen lifecycle after the base presenter: it checks its
        // loop position on resume, pauses auto-scroll on pause and detaches on view destruction.
        cardManager.checkLoopPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
        cardManager.pauseAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cardManager.detachView();
    }

    void saveCache(DynamicAndReplyResult result) {
        // With no scheduler, just runs the saver at once on the calling thread, which is the
        // network callback's thread.
        Observable.just(result)
                .subscribe(new HomeDynamicCacheSaver(this));
    }

    String getCacheKey() {
        // The key is the runtime class's simple name, so each presenter class keeps its own cache
        // row.
        return getClass().getSimpleName();
    }

}
