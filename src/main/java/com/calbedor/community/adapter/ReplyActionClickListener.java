package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.MyReceiveRepliesModel;

/**
 * Starts a reply to a received reply. actionListener must be set, which the adapter checks before
 * attaching this listener.
 */
class ReplyActionClickListener implements View.OnClickListener {
	final ReceiveReplyAdapter owner;
	final MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item;
	final int position;
	
	ReplyActionClickListener(ReceiveReplyAdapter owner, MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The current draft is saved first. Then the target is set from topic_id and the reply id, then the
		// input is shown. position is the row index from bind time.
		owner.actionListener.saveDraft();
		int replyID = item.id;
		String replyName = item.uname;
		owner.actionListener.setInitialIds(item.topic_id, replyID);
		owner.actionListener.selectReplyTarget(
				2, replyID,
				replyName, position);
	}
}
