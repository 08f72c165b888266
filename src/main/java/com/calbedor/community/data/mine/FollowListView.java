package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;

/***

 * 我关注的人
 */

public interface FollowListView extends BaseListView {

    /**
     * 返回关注列表
     * @param list
     * @param hasNext
     */
    void showFollows(List<FollowFansUserModel> list, boolean hasNext, boolean forceRefresh);
}
