/*
 * Fills the circle recommendation list from the network result. It keeps at most the first ten
 * items and pre-checks the first one. When the result is flagged unsuccessful, or the request
 * fails, the activity switches to its error state with the message.
 */
package com.calbedor.community.activity.account;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

/**
 * 兴趣圈子 -- 获取圈子列表回调
 */
class CircleListCallback implements ResultCallback<NetModel<List<CircleModel>>> {
    final AccountCircleRecommendActivity activity;

    CircleListCallback(AccountCircleRecommendActivity accountCircleRecommendActivity) {
        this.activity = accountCircleRecommendActivity;
    }

    @Override
    public void onSuccess(NetModel<List<CircleModel>> result) {
        if (result.isSuccess()) {
            activity.showContentState();
            if (result.getResult() != null && result.getResult().size() > 0) {
                // The first item is checked before copying, so it stays checked in the kept list.
                // This step is skipped for a null or empty list.
                result.getResult().get(0).setChecked(true);
            }
            // Clearing first makes each load replace the list instead of appending to earlier
            // results.
            activity.circleModels.clear();
            // Example: with 15 results, items 0 to 9 are copied one by one. With 10 or fewer, all
            // are added through addAll. A null list leaves circleModels empty.
            if (result.getResult() != null && result.getResult().size() > 10) {
                for (int i = 0; i < 10; i++) {
                    activity.circleModels.add(result.getResult().get(i));
                }
            } else if (result.getResult() != null) {
                activity.circleModels.addAll(result.getResult());
            }
            activity.circleAdapter.notifyDataSetChanged();
        } else {
            activity.showErrorState(result.getMessage());
        }
    }

    @Override
    public void onFailure(Exception ex) {
        activity.showErrorState(ex.getMessage());
    }
}
