/*
 * Supplies the recommend list's header holder: each created holder wraps the fragment's
 * headerContainer view, so the same view is used for every holder. Binding does nothing, so the
 * header shows whatever the container already holds.
 */
package com.calbedor.community.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class HomeRecommendAdapter extends BaseRecyclerAdapter.HolderFactory {
    final HomeRecommendFragment fragment;

    HomeRecommendAdapter(HomeRecommendFragment homeRecommendFragment) {
        this.fragment = homeRecommendFragment;
    }

    @Override
    public BaseRecyclerAdapter.HolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BaseRecyclerAdapter.HolderBase(this.fragment.headerContainer);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.HolderBase holder) {
    }
}
