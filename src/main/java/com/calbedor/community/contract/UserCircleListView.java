package com.calbedor.community.contract;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

public interface UserCircleListView extends ReplyInputCallback {

    /**
     * 循环部分
     * @param models
     */
    void setCircles(List<CircleModel> models);

    /**
     * The paging flag is reported separately from the list passed to setCircles.
     */
    void setHasNextPage(boolean hasNextPage);
}
