package com.calbedor.community.fragment;

import android.view.View;

/**
 * Requests the next home page after the adapter's last item.
 */
class HomeLoadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLoadClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dynamicPresenter.loadMore(this.fragment.dynamicAdapter.getLastItem());
    }
}
