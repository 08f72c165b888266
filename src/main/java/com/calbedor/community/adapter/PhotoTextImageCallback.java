package com.calbedor.community.adapter;

import android.view.View;

class PhotoTextImageCallback implements com.squareup.picasso.Callback {

	final DynamicDetailAdapter.PhotoTextHolder holder;
	
	final DynamicDetailAdapter owner;
	
    PhotoTextImageCallback(DynamicDetailAdapter owner, DynamicDetailAdapter.PhotoTextHolder holder)
    {
    	this.owner = owner;
    	this.holder = holder;
    }

    /**
     * Hides the loading indicator and clears the placeholder background to transparent (0). onError()
     * does nothing.
     */
    @Override
    public void onSuccess()
    {
        holder.loading.setVisibility(View.GONE);
        holder.background.setBackgroundColor(0);
    }

    @Override
    public void onError()
    {
    }

}
