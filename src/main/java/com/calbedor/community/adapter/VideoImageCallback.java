package com.calbedor.community.adapter;

import android.view.View;

class VideoImageCallback implements com.squareup.picasso.Callback {

	final DynamicDetailAdapter.VideoHolder holder;
	
	final DynamicDetailAdapter owner;
	
    VideoImageCallback(DynamicDetailAdapter owner, DynamicDetailAdapter.VideoHolder holder)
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
