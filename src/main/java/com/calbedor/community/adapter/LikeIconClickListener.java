/*
 * Handles a click on a like row's avatar. It opens OtherPersonalCenterActivity for the user who
 * gave the like, passing model.uid as the int extra "other_user_uid". The model is captured when
 * the row is bound.
 */
package com.calbedor.community.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.model.model.MyReceiveLikeModel;

class LikeIconClickListener implements View.OnClickListener {
	
	final ReceiveLikeAdapter owner;
	final MyReceiveLikeModel model;
	
	LikeIconClickListener(ReceiveLikeAdapter owner, MyReceiveLikeModel model) {
		this.owner = owner;
		this.model = model;
	}

	/**
	 * The activity is started from the clicked view's context, so that context must be one that
	 * can start activities.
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
