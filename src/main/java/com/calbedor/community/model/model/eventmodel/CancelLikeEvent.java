package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.OtherDynamicModel;

/**
 * A dynamic was opposed (or no longer) on its detail page; the list it was opened from (pageFrom, row
 * position) updates its row.
 */
public class CancelLikeEvent {
    private final Constants.PageFrom pageFrom;
    private final int position;
    private final DynamicModel dynamic;
    private final int likeCount;
    private final boolean oppose;

    public CancelLikeEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic, int likeCount, boolean oppose) {
        this.pageFrom = pageFrom;
        this.position = position;
        this.dynamic = dynamic;
        this.likeCount = likeCount;
        this.oppose = oppose;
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

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isOppose() {
        return oppose;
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
