/*
 * On click, asks the recommend fragment's presenter to load more, passing a new list copied from
 * its adapter's items, the same pattern as the home load button.
 */
package com.calbedor.community.fragment;

import android.view.View;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

class HomeRecommendClickListener implements View.OnClickListener {
    final HomeRecommendFragment fragment;

    HomeRecommendClickListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.loadMore(new ArrayList<DynamicAndReplyModel>(this.fragment.adapter.getItems()));
    }
}
