package com.calbedor.community.data.query;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleMemberModel;

import java.util.ArrayList;

public interface CircleMemberView extends ReplyInputCallback {
    /**
     * showState takes an ErrorLayout type; these are values declared for it here.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    void notifyDataChanged();

    void showState(int type);

    void setHasMore(boolean hasNext);

    void showMembers(ArrayList<CircleMemberModel> dataList);
}
