/*
 * On click, asks the home dynamic presenter to load more, handing it a new list copied from the
 * adapter's current items; no loading state is shown and nothing is tracked.
 */
package com.calbedor.community.fragment;

import android.view.View;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

class HomeLoadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLoadClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dynamicPresenter.loadMore(new ArrayList<DynamicAndReplyModel>(this.fragment.dynamicAdapter.getItems()));
    }
}
