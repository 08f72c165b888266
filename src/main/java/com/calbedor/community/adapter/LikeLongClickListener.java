/*
 * On a long press in a comment-list row, sets up the owning adapter's shared action popup and
 * shows it at the pressed view, with the reply's current like and oppose state.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

class LikeLongClickListener implements View.OnLongClickListener {
	
	final DynamicDetailAdapter.CommentListHolder holder;
	final DynamicAndReplyModel model;
	final View.OnClickListener listener;
	final DynamicDetailAdapter owner;
	
    LikeLongClickListener(DynamicDetailAdapter owner,View.OnClickListener listener,
    		DynamicDetailAdapter.CommentListHolder holder,
            DynamicAndReplyModel model)
    {
    	super();
    	this.owner = owner;
    	this.listener = listener;
    	this.holder = holder;
    	this.model = model;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The popup is shared, so both listeners are replaced on every long press to point at this
        // row.
        owner.actionPopup.setLikeListener(listener);
        owner.actionPopup.setOpposeListener(owner.new ItemClickListener(holder, 41));
        owner.actionPopup.show(view,
                model.isLike(), model.isOppose());
        return true;
    }

}
