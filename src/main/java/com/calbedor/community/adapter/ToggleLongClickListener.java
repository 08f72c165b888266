/*
 * Handles long presses in a reply-buttons row by calling the owning adapter's hideButtons or
 * showButtons. It returns true so the press is consumed and no plain click follows.
 */
package com.calbedor.community.adapter;

import android.view.View;

class ToggleLongClickListener implements View.OnLongClickListener
{

	final DynamicDetailAdapter owner;
	final DynamicDetailAdapter.ReplyButtonsHolder holder;
	
    ToggleLongClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.ReplyButtonsHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        //长按切换显示状态
        if (holder.opposeButton.isShown()) {
            owner.hideButtons(holder.likeButton,holder.opposeButton);
        } else {
            owner.showButtons(holder.likeButton,holder.opposeButton);
        }
        return true;
    }
	
}
