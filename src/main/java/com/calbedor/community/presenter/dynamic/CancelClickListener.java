/*
 * A click listener for the cancel button of the delete-comment dialog; it holds the presenter and
 * adds no action of its own.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final DynamicReplyDetailPresenter presenter;

	CancelClickListener(DynamicReplyDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {

	}
}
