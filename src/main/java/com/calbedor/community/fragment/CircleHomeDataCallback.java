/*
 * Receives circle-list results and writes them into fields of the CircleHomeFragment it was built
 * with, then asks that fragment to redraw. Local results replace searchCircles and decide whether
 * recommendLayout shows. Followed circles replace attentionCircles with duplicates dropped, then
 * refreshAttentionList runs. The error, loading and content state callbacks do nothing.
 */
package com.calbedor.community.fragment;

import android.view.View;

import com.calbedor.community.data.query.CircleListView;
import com.calbedor.community.model.model.CircleModel;

import java.util.Collections;
import java.util.List;

/**
 * 圈子首页数据回调
 */
class CircleHomeDataCallback implements CircleListView {

    final CircleHomeFragment fragment;

    CircleHomeDataCallback(CircleHomeFragment circleHomeFragment) {
        fragment = circleHomeFragment;
    }

    @Override
    public void showLocalCircles(List<CircleModel> circleModels) {
        fragment.searchCircles.clear();
        fragment.searchCircles.addAll(circleModels);
        fragment.adapter.notifyDataSetChanged();
        // The recommend block is hidden when the adapter ends up with no rows, so an empty result
        // gives count 0 and GONE.
        fragment.recommendLayout.setVisibility(fragment.adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMyCircles(List<CircleModel> circleModels) {
        fragment.attentionCircles.clear();
        // A null list leaves attentionCircles empty, and the attention list is still refreshed.
        if (circleModels != null) {
            for (CircleModel circleModel : circleModels) {
                // Collections.frequency compares with equals, so a model equal to one already
                // added is skipped; input [a, b, a] becomes [a, b].
                if (Collections.frequency(fragment.attentionCircles, circleModel) < 1) {
                    fragment.attentionCircles.add(circleModel);
                }
            }
        }
        fragment.refreshAttentionList();
    }

    public void onAttentionCirclesEmpty() {
        fragment.attentionCircles.clear();
        fragment.refreshAttentionList();
    }

    @Override
    public void showErrorState(String errorMsg) {

    }

    @Override
    public void showLoadingState() {

    }

    @Override
    public void showContentState() {

    }
}
