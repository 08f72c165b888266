/*
 * Supplies the footer row for DynamicListAdapter by wrapping the view returned by the owner's
 * presenter from getFooterView in a plain HolderBase. Binding does nothing, so the footer shows
 * whatever that view already holds.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class FooterFactory extends BaseRecyclerAdapter.HolderFactory
{

	final DynamicListAdapter owner;
	
    FooterFactory(DynamicListAdapter owner)
    {
    	super();
    	this.owner = owner;
    }

    @Override
    public BaseRecyclerAdapter.HolderBase createViewHolder(LayoutInflater inflater,
            ViewGroup parent)
    {
        return new BaseRecyclerAdapter.HolderBase(owner.presenter.getFooterView());
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.HolderBase holder)
    {

    }

}
