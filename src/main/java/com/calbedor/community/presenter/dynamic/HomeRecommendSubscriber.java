package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Receives the cached or bundled first page for the recommend feed. Refresh state is not changed
 * here.
 */
class HomeRecommendSubscriber extends Subscriber {

    final HomeRecommendPresenter presenter;

    HomeRecommendSubscriber(HomeRecommendPresenter presenter) {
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
     * Null or empty input leaves the view as it is. Any non-empty list sets hasMore to true
     * regardless of size.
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
