package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.OtherDynamicModel;

/**
 * What a dynamic's detail page tells the list it was opened from (pageFrom, row position) about
 * the dynamic; the subclasses say what changed.
 */
public abstract class DynamicEvent {
    private final Constants.PageFrom pageFrom;
    private final int position;
    private final DynamicModel dynamic;

    DynamicEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic) {
        this.pageFrom = pageFrom;
        this.position = position;
        this.dynamic = dynamic;
    }

    public Constants.PageFrom getPageFrom() {
        return pageFrom;
    }

    public int getPosition() {
        return position;
    }

    public DynamicModel getDynamic() {
        return dynamic;
    }

    /**
     * True when the row's model is this event's dynamic.
     */
    public boolean matches(DynamicAndReplyModel model) {
        return model != null && dynamic != null && model.getDynamicId() == dynamic.getId();
    }

    public boolean isSameDynamic(OtherDynamicModel model) {
        return model != null && dynamic != null && model.id == dynamic.getId();
    }
}
