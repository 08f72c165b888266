/*
 * On each click, builds a new ItemClickListener of the owning detail adapter for this comment-list
 * holder with action code 4, and passes the click to it.
 */
package com.calbedor.community.adapter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener
	{
	   
	    final DynamicDetailAdapter.CommentListHolder holder;
	    final DynamicDetailAdapter owner;
	    
	    ItemClickForwarder(DynamicDetailAdapter owner, DynamicDetailAdapter.CommentListHolder holder) {
	        this.owner = owner;
	        this.holder = holder;
	    }
	  
	    @Override
	    public void onClick(View view)
	    {
	    	owner.new ItemClickListener(holder,
	        		4).onClick(view);
	    }
	}
