package com.calbedor.community.fragment;

import android.view.View;

/**
 * 点击后隐藏提示并重新加载
 */
class HomeRecommendEmptyClickListener implements View.OnClickListener {

    final HomeRecommendFragment fragment;

    HomeRecommendEmptyClickListener(HomeRecommendFragment homeRecommendFragment) {
        fragment = homeRecommendFragment;
    }

    @Override
    public void onClick(View v) {
        // HomeRecommendRefreshListener skips loadBanners while needsLoad is true, so the flag is
        // set before refreshDynamics runs.
        fragment.needsLoad = true;
        fragment.presenter.cardManager.getView().setVisibility(View.GONE);
        fragment.refreshDynamics();
    }
}
