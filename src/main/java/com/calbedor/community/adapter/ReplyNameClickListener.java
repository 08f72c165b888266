/*
 * Handles a click on a reply row's user name. It opens OtherPersonalCenterActivity for item.uid
 * under the extra "other_user_uid", using the clicked view's context both to build the intent and
 * to start it.
 */
package com.calbedor.community.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

class ReplyNameClickListener implements View.OnClickListener {
	final ReceiveReplyAdapter owner;
	final MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item;
	
	ReplyNameClickListener(ReceiveReplyAdapter owner, MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item) {
		this.owner = owner;
		this.item = item;
	}

	/**
	 * The item is the one captured when the row was bound, so a recycled row's new listener points
	 * at its new item.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				OtherPersonalCenterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("other_user_uid", item.uid);
		intent.putExtras(bundle);
		v.getContext().startActivity(intent);
	}
}
