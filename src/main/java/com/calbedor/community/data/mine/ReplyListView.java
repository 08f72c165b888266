package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.ReplyListModel;

public interface ReplyListView extends BaseListView {

    /**
     * Inherits showError and setLoadState from BaseListView; data arrives as one ReplyListModel.
     */
    void setData(ReplyListModel data, boolean hasNext);

}
