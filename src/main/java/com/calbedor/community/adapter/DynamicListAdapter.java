/*
 * Home list adapter for DynamicAndReplyModel rows that also reacts to rows entering and leaving
 * the window, and can add or remove a footer row. The presenter is kept in its own package-visible
 * field so that FooterFactory can ask it for the footer view.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.presenter.dynamic.HomeRecommendPresenter;

public class DynamicListAdapter extends DynamicAdapter<DynamicAndReplyModel>
{
    DynamicItemView presenter;
    
    public DynamicListAdapter(Context context, @android.support.annotation.NonNull DynamicItemView presenter2, View.OnClickListener listener) {
        super(context, presenter2, listener);
        this.presenter = presenter2;
        setSelectedPosition(1);
    }
    
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        
        // The presenter must be a HomeRecommendPresenter or the cast throws. Attaching any
        // HolderBase calls onResume, and detaching one calls onPause.
        if(holder instanceof BaseRecyclerAdapter.HolderBase){
            HomeRecommendPresenter   hp = (HomeRecommendPresenter)presenter;
            hp.onResume();
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        
        if(holder instanceof BaseRecyclerAdapter.HolderBase){
            HomeRecommendPresenter   hp = (HomeRecommendPresenter)presenter;
            hp.onPause();
        }
    }
    

    /**
     * A true argument installs a new FooterFactory, whose holder wraps the presenter's footer
     * view; false passes null, which removes the footer.
     */
    public void setFooterVisible(boolean isFoodVisible) {
    	setFooterFactory(isFoodVisible ? new FooterFactory(
                this) : null);
        // Redraws every row, so the footer appears or disappears straight away.
        notifyDataSetChanged();
    }
}
