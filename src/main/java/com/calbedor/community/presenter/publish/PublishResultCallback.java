/*
 * Relays publish-service events to DynamicPublishPresenter: totals, progress, success and failure
 * go to the matching presenter methods, and onStart does nothing.
 */
package com.calbedor.community.presenter.publish;

import android.support.annotation.Nullable;

import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.service.publish.PublishService;

class PublishResultCallback implements PublishService.PublishCallback<DynamicPublishResultModel> {
    final DynamicPublishPresenter presenter;

    PublishResultCallback(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTotal(int total) {
        presenter.onTotal(total);
    }

    @Override
    public void onProgress(int current) {
        presenter.onProgress(current);
        // Each progress step also re-stores the last saved draft under the same circle and key;
        // this is skipped when no draft was saved.
        if (presenter.draftCache != null) {
            presenter.draftManager.saveAndReplace(presenter.circleId, presenter.draftKey, presenter.draftCache, new RetryDraftTypeToken(this).getType());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int index, DynamicPublishResultModel model) {
        // The index is ignored.
        presenter.onSuccess(model);
    }

    @Override
    public void onFailure(@Nullable String error) {
        presenter.onFailure(error);
    }
}
