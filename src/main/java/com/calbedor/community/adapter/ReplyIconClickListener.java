/*
 * Handles a click on a reply row's avatar. It opens OtherPersonalCenterActivity for the user who
 * replied, passing item.uid under the int extra "other_user_uid". The intent's component is built
 * from the list's context, and the start goes through the clicked view's context.
 */
package com.calbedor.community.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

class ReplyIconClickListener implements View.OnClickListener {
	final ReceiveReplyAdapter owner;
	final ViewGroup parent;
	final MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item;
	
	ReplyIconClickListener(ReceiveReplyAdapter owner, ViewGroup parent, MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item) {
		this.owner = owner;
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// parent is the list the row belongs to, captured when the row was bound, so it shares the
		// clicked view's context.
		Intent intent = new Intent(parent.getContext(),
				OtherPersonalCenterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("other_user_uid", item.uid);
		intent.putExtras(bundle);
		v.getContext().startActivity(intent);
	}
}
