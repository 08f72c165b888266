/*
 * Forwards a tap on the user row's menu button to the adapter as MENU_CLICK through a fresh
 * ItemClickListener, so the row position is read at tap time.
 */
package com.calbedor.community.adapter;

import android.view.View;

class UserClickListener implements View.OnClickListener {
	final ReplyDetailAdapter adapter;
	final ReplyDetailAdapter.UserInfoViewHolder holder;

	UserClickListener(ReplyDetailAdapter replyDetailAdapter, ReplyDetailAdapter.UserInfoViewHolder userInfoViewHolder) {
		this.adapter = replyDetailAdapter;
		this.holder = userInfoViewHolder;
	}

	@Override
	public void onClick(View view) {
		this.adapter.new ItemClickListener(this.holder, ReplyDetailAdapter.MENU_CLICK).onClick(view);
	}
}
