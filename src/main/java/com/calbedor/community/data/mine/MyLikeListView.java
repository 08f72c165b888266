package com.calbedor.community.data.mine;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.MyReceiveLikeModel;

import java.util.List;

public interface MyLikeListView extends ReplyInputCallback {

    /**
     * Not a BaseListView, though it declares the same setLoadState signature, so it cannot stand
     * in for one.
     */
    void setData(List<MyReceiveLikeModel> list, boolean hasNext);

    void setLoadState(boolean isSuccess, String content);
}
