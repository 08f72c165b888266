package com.calbedor.community.data.query;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

public interface CircleListView extends ReplyInputCallback{
    /**
     * showMyCircles and showLocalCircles take the same list type, so only the method chosen tells
     * the implementer which update is meant. showMyCircles gets null when there are none.
     */
    void showMyCircles(List<CircleModel> model);

    void showLocalCircles(List<CircleModel> model);

}
