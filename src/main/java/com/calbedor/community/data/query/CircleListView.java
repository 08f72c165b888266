package com.calbedor.community.data.query;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

public interface CircleListView extends ReplyInputCallback{
    /**
     * setCircles and addCircles take the same list type, so only the method chosen tells the
     * implementer which update is meant.
     */
    void showEmpty();


    void setCircles(List<CircleModel> model);

    void addCircles(List<CircleModel> model);

}
