package com.calbedor.community.adapter;

import android.view.View;

class PhotoImageCallback implements com.squareup.picasso.Callback {
	
	final DynamicDetailAdapter.PhotoHolder holder;
	
	final DynamicDetailAdapter owner;
	
    PhotoImageCallback(DynamicDetailAdapter owner, DynamicDetailAdapter.PhotoHolder holder)
    {
    	this.owner = owner;
    	this.holder = holder;
    }

    /**
     * Hides the loading indicator and sets the background to transparent (0). onError() does nothing.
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
