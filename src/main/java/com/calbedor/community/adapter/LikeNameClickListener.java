/*
 * Handles a click on a like row's user name. Like the avatar listener, it opens
 * OtherPersonalCenterActivity with model.uid under the extra "other_user_uid". The model is the
 * one captured when the row was bound.
 */
package com.calbedor.community.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.model.model.MyReceiveLikeModel;

class LikeNameClickListener implements View.OnClickListener {
	
	final ReceiveLikeAdapter owner;
	final MyReceiveLikeModel model;

	LikeNameClickListener(ReceiveLikeAdapter owner, MyReceiveLikeModel model) {
		this.owner = owner;
		this.model = model;
	}

	/**
	 * The intent is built on the clicked view's context and started from that same context.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				OtherPersonalCenterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("other_user_uid", model.uid);
		intent.putExtras(bundle);
		v.getContext().startActivity(intent);
	}

}
