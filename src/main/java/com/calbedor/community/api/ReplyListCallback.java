/*
 * Maps an emitted NetModel<ReplyListModel> to a ResultCallback. A non-null model with return code
 * 0 goes whole to onSuccess. A null model or any other code becomes an Exception carrying
 * UserRepository.getErrorMessage's text for onFailure. Stream errors are wrapped in a new
 * Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReplyListModel;

import rx.Subscriber;

/**
 * 评论回调<br>
 * 
 * 
 */
class ReplyListCallback extends Subscriber {

	final UserRepository api;
	final ResultCallback listener;

	ReplyListCallback(UserRepository api, ResultCallback listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable error) {
		listener.onFailure(new Exception(error));
	}

	@Override
	public void onNext(Object result) {
		dispatchResult((NetModel<ReplyListModel>) result);
	}

	public void dispatchResult(NetModel<ReplyListModel> result) {
		if (null != result && result.getReturnCode() == 0) {
			if (null != listener) {
				listener.onSuccess(result);
			}
		} else {
			if (null != listener) {
				listener.onFailure(new Exception(api.getErrorMessage(result)));
			}
		}
	}

}
