package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Receives the cached or bundled first page. It never touches the refresh state.
 */
class HomeDynamicSubscriber extends Subscriber {

    final HomeDynamicPresenter presenter;

    HomeDynamicSubscriber(HomeDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        handleResult((DynamicAndReplyResult) o);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A null result or empty list leaves the view unchanged. A non-empty list always sets hasMore
     * to true, whatever its size.
     */
    public void handleResult(DynamicAndReplyResult result) {
        if (result != null) {
            ArrayList<DynamicAndReplyModel> items = result.getDynamicAndReplyList();
            if (items != null && items.size() > 0) {
                presenter.listView.setHasMore(true);
                presenter.listView.onDynamicsLoaded(items);
            }
        }
    }

}
