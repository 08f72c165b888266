/*
 * Overrides getResult with a FollowFansUserModel array return type, so callers get the typed array
 * without casting.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.NetModel;

public class FollowUserListModel extends NetModel {
    private FollowFansUserModel[] result;

    @Override
    public FollowFansUserModel[] getResult() {
        return result;
    }

    public void setResult(FollowFansUserModel[] result) {
        this.result = result;
    }
}
