package com.calbedor.community.contract;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

public interface UserCircleListView extends ReplyInputCallback {

    /**
     * 循环部分
     * @param models
     */
    void onCirclesLoaded(List<CircleModel> models);

    /**
     * Whether every circle is checked, reported on each change.
     */
    void onCheckAllChanged(boolean selected);
}
