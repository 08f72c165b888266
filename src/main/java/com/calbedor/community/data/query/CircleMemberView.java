package com.calbedor.community.data.query;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleMemberModel;

import java.util.ArrayList;

public interface CircleMemberView extends ReplyInputCallback {
    /**
     * onTypeChanged takes an int; these are the values declared for it here.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    void onLoadFailed();

    void onTypeChanged(int type);

    void setHasNext(boolean hasNext);

    void setMembers(ArrayList<CircleMemberModel> dataList);
}
