package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicModel;

/**
 * A reply was posted on a dynamic's detail page; the list it was opened from (pageFrom, row
 * position) adds it to its row.
 */
public class DynamicReplyEvent extends DynamicEvent {
    private final DynamicAndReplyModel replyModel;

    public DynamicReplyEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic, DynamicAndReplyModel replyModel) {
        super(pageFrom, position, dynamic);
        this.replyModel = replyModel;
    }

    public DynamicAndReplyModel getReplyModel() {
        return replyModel;
    }
}
