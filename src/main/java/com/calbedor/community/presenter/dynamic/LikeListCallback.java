/*
 * Applies like states fetched after a detail load to the presenter's current dynamic and
 * re-renders the detail. When the screen was opened with a from value equal to defaultSortType, it
 * also posts the dynamic on the EventBus as a publish-complete event.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.eventmodel.Event_OnDynamicPublishComplete;

import java.util.List;

class LikeListCallback implements ResultCallback<List<DynamicLikeModel>> {


    final DynamicDetailPresenter presenter;
    LikeListCallback(DynamicDetailPresenter presenter){
        this.presenter = presenter;

    }
    @Override
    public void onSuccess(List<DynamicLikeModel> result) {
        final DynamicModel dynamic = presenter.detailModel.getDynamic();
        if (dynamic == null){
            presenter.view.showErrorState("动态对象为空");
            return ;
        }
        DynamicDetailPresenter.applyLikeState(result, dynamic);
        presenter.detailView.onDetailLoaded(presenter.detailModel);

        if (presenter.from == DynamicDetailActivity.defaultSortType) {
            de.greenrobot.event.EventBus.getDefault()
                    .post(new Event_OnDynamicPublishComplete(dynamic));
        }
    }

    /**
     * A failed like request is ignored; the detail stays as already rendered.
     */
    @Override
    public void onFailure(Exception ex) {
    }
}
