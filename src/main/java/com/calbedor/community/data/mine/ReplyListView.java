package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.ReplyListModel;

public interface ReplyListView extends BaseListView {

    /**
     * Inherits onRefresh and onLoadResult from BaseListView; data arrives as one ReplyListModel.
     */
    void setReplyList(ReplyListModel data, boolean hasNext);

}
