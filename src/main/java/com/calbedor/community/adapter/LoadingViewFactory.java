/*
 * View factory for the loading row of a recycler adapter. It inflates the list loading item layout
 * without attaching it to the parent and wraps it in a LoadMoreViewHolder tied to this factory;
 * the adapter and click listener go to the base factory.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

public class LoadingViewFactory extends BaseRecyclerAdapter.ViewFactory
{

    public LoadingViewFactory(BaseRecyclerAdapter adapter,
            View.OnClickListener listener)
    {
        super(adapter, listener);
    }

    @Override
    public BaseRecyclerAdapter.ItemHolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.list_loading_item, parent, false);
        return new LoadMoreViewHolder(this, view);
    }

}
