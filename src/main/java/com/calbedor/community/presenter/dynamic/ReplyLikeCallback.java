/*
 * After page one loads, merges the fetched like list into the reply of the presenter's replyDetail
 * and sends the whole model to the view again. A failure is ignored, so the view keeps the page as
 * first shown.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;

import java.util.ArrayList;
import java.util.List;

class ReplyLikeCallback implements ResultCallback<List<DynamicLikeModel>> {

	final DynamicReplyDetailPresenter presenter;

	ReplyLikeCallback(DynamicReplyDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(List<DynamicLikeModel> result) {
		// 点赞列表
		ArrayList<DynamicAndReplyModel> replies = new ArrayList<DynamicAndReplyModel>();
		// This relies on replyDetail having been set by ReplyDetailCallback before the like
		// request was sent.
		replies.add(presenter.replyDetail.getReply());
		// The reply is wrapped in a one-element list because mergeLikes works on a list of models.
		DynamicLikePresenter.mergeLikes(result, replies);
		presenter.detailView.onReplyDetailLoaded(presenter.replyDetail);
	}

	@Override
	public void onFailure(Exception exception) {
	}
}
