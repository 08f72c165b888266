package com.calbedor.community.adapter;

import android.view.View;

class PhotoImageCallback implements com.squareup.picasso.m {
	
	final DynamicDetailAdapter.PhotoHolder holder;
	
	final DynamicDetailAdapter owner;
	
    PhotoImageCallback(DynamicDetailAdapter owner, DynamicDetailAdapter.PhotoHolder holder)
    {
    	this.owner = owner;
    	this.holder = holder;
    }

    /**
     * Hides the loading indicator and sets the background to transparent (0). b() does nothing.
     */
    @Override
    public void a()
    {
        holder.loading.setVisibility(View.GONE);
        holder.background.setBackgroundColor(0);
    }

    @Override
    public void b()
    {
    }

}
