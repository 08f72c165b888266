/*
 * Handles the unfollow result for the reply detail page. A true result shows a toast and marks the
 * model not followed (0), while false or null changes nothing. On failure the exception message is
 * shown as a toast.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class UnfollowCallback implements ResultCallback<Boolean> {

	final DynamicReplyDetailPresenter presenter;
	final DynamicAndReplyModel model;

	UnfollowCallback(DynamicReplyDetailPresenter presenter, DynamicAndReplyModel model) {
		this.presenter = presenter;
		this.model = model;
	}

	@Override
	public void onSuccess(Boolean result) {
		if (result != null && result) {
			ToastUtils.showCustom("取消关注成功");
			model.setFollowed(0);
		}
	}

	@Override
	public void onFailure(Exception exception) {
		ToastUtils.showCustom(exception.getMessage());
	}
}
