package com.calbedor.community.adapter;

import android.view.View;

class PhotoTextImageCallback implements com.squareup.picasso.m {

	final DynamicDetailAdapter.PhotoTextHolder holder;
	
	final DynamicDetailAdapter owner;
	
    PhotoTextImageCallback(DynamicDetailAdapter owner, DynamicDetailAdapter.PhotoTextHolder holder)
    {
    	this.owner = owner;
    	this.holder = holder;
    }

    /**
     * Hides the loading indicator and clears the placeholder background to transparent (0). b()
     * does nothing.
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
