/*
 * Drives the recommended feed. refresh starts two loads that do not wait on each other. One reads
 * the cached page through HomeRecommendLoader and HomeRecommendParser on a new thread and hands it
 * to HomeRecommendSubscriber on the main thread. The other requests page one through
 * HomeRecommendCallback, which writes non-empty pages back to the cache. loadMore continues from
 * the last shown item's cursors and the stored pageIndex. loadBanners and loadCircles fill the
 * view. The package's callbacks read and write pageIndex, loading and listView directly.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.contract2.DynamicBannerView;
import com.calbedor.community.fragment.HomeRecommendFragment;
import com.calbedor.community.manager.BannerManager;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class HomeRecommendPresenter extends BaseDynamicPresenter {

    /**
     * Created on the first getRootLayout call and returned as the footer.
     */
    LinearLayout rootLayout;
    /**
     * Last page index the server reported; loadMore requests the next, so after page 2 it asks for
     * 3.
     */
    int pageIndex = 1;
    /**
     * Blocks overlapping banner requests; the banner callback resets it on success and on failure.
     */
    boolean loading = false;
    DynamicBannerView listView;

    /**
     * Created with the view; here it receives only lifecycle calls.
     */
    public BannerManager cardManager;

    @Override
    public View getFooterView() {
        // Unlike the home dynamics presenter, the footer is the lazily built layout, not the
        // banner manager's view.
        return getRootLayout();
    }

    public HomeRecommendPresenter(HomeRecommendFragment activity) {
        super(activity.getActivity(), activity, activity);
        listView = activity;
        cardManager = new BannerManager(listView);
    }

    public void refresh() {
        // Show the cached list first, then request the first page.
        Observable.create(new HomeRecommendLoader(this))
                .map(new HomeRecommendParser(this))
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeRecommendSubscriber(this));
        // This starts right after subscribing, without waiting for the cache read, so whichever
        // non-empty result reaches the main thread later is the list shown.
        requestFirstPage();
    }

    public void requestFirstPage() {
        HashMap<String, Object> parameters = new HashMap<>(6);
        // The first page always uses zero cursors and page 1. uid is 0 when nobody is logged in.
        parameters.put("p1", 0);
        parameters.put("p2", 0);
        parameters.put("p3", 0);
        parameters.put("pageindex", 1);
        parameters.put("uid", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        DynamicDomain.getInstance().getDynamicAndReplyList(parameters, new HomeRecommendCallback(this));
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
        DynamicDomain.getInstance().getDynamicAndReplyList(parameters, new HomeRecommendMoreCallback(this, items));
    }

    public void loadBanners() {
        if (loading) {
            return;
        }

        loading = true;
        DynamicDomain.getInstance().getBanners(new HomeRecommendBannerCallback(this));
    }

    public void loadCircles() {
        // Has no loading guard, so each call starts a new request.
        DynamicDomain.getInstance().getCircleDescribes(new HomeRecommendCircleCallback(this));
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

    public LinearLayout getRootLayout() {
        if (rootLayout == null) {
            // Uses the base presenter's activity as context; built once and reused on later calls.
            rootLayout = new LinearLayout(activity);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return rootLayout;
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
                .subscribe(new HomeRecommendCacheSaver(this));
    }

    String getCacheKey() {
        // The key is the runtime class's simple name, so this feed's cache row is separate from
        // the home dynamics row.
        return getClass().getSimpleName();
    }

}
