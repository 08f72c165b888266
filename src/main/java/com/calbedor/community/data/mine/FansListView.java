/*
 * Shows fans with hasNext and forceRefresh flags, plus BaseListView's error calls.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;

public interface FansListView extends BaseListView {
    void showFans(List<FollowFansUserModel> list, boolean hasNext, boolean forceRefresh);

}
