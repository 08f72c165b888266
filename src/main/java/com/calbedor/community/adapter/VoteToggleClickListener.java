/*
 * On a click in the comment-title row, flips the owning detail adapter's sortNewest flag first. It
 * then passes the click to a new ItemClickListener with action code 11, so the flag is already
 * flipped when that listener runs.
 */
package com.calbedor.community.adapter;

import android.view.View;

class VoteToggleClickListener implements View.OnClickListener
{

	final DynamicDetailAdapter.CommentTitleHolder holder;
	final DynamicDetailAdapter owner;
	
    VoteToggleClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.CommentTitleHolder holder)
    {
    	super();
    	this.owner = owner;
    	this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
    	owner.setSortNewest(!owner.sortNewest);
    	owner.new ItemClickListener(holder, 11).onClick(view);
    }
	
}
