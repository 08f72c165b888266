/*
 * On click, saves the presenter's draftCache under its circle id and key when the page was opened
 * from drafts, then finishes the activity in either case.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final DynamicPublishPresenter presenter;

	SubmitClickListener(DynamicPublishPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {

		if (presenter.fromDrafts) {
			// DynamicCacheTypeToken supplies the DynamicCache type the draft manager needs to
			// serialize the cache.
			presenter.draftManager.save(presenter.draftCache.getCircleId(), presenter.draftCache.getKey(), presenter.draftCache, new DynamicCacheTypeToken(presenter).getType());
		}

		presenter.activity.finish();
	}
}
