package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicModel;

/**
 * A reply was posted on a dynamic's detail page; the list it was opened from (pageFrom, row
 * position) adds it to its row.
 */
public class DynamicReplyEvent {
    private final Constants.PageFrom pageFrom;
    private final int position;
    private final DynamicModel dynamic;
    private final DynamicAndReplyModel replyModel;

    public DynamicReplyEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic, DynamicAndReplyModel replyModel) {
        this.pageFrom = pageFrom;
        this.position = position;
        this.dynamic = dynamic;
        this.replyModel = replyModel;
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

    public DynamicAndReplyModel getReplyModel() {
        return replyModel;
    }

    /**
     * True when the row's model is this event's dynamic.
     */
    public boolean matches(DynamicAndReplyModel model) {
        return model != null && dynamic != null && model.getDynamicId() == dynamic.getId();
    }
}
