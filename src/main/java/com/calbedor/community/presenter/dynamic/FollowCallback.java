/*
 * Handles the follow result for the reply detail page. A true result shows a toast and marks the
 * model followed (1), while false or null changes nothing. On failure the exception message is
 * shown as a toast.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class FollowCallback implements ResultCallback<Boolean> {

	final DynamicReplyDetailPresenter presenter;
	final DynamicAndReplyModel model;

	FollowCallback(DynamicReplyDetailPresenter presenter, DynamicAndReplyModel model) {
		this.presenter = presenter;
		this.model = model;
	}

	@Override
	public void onSuccess(Boolean result) {
		if (result != null && result) {
			ToastUtils.showCustom("关注成功");
			model.setFollowed(1);
		}

	}

	@Override
	public void onFailure(Exception exception) {
		ToastUtils.showCustom(exception.getMessage());
	}
}
