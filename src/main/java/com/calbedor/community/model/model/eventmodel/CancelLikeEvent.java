package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicModel;

/**
 * A dynamic was opposed (or no longer) on its detail page; the list it was opened from (pageFrom, row
 * position) updates its row.
 */
public class CancelLikeEvent extends DynamicEvent {
    private final int likeCount;
    private final boolean oppose;

    public CancelLikeEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic, int likeCount, boolean oppose) {
        super(pageFrom, position, dynamic);
        this.likeCount = likeCount;
        this.oppose = oppose;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isOppose() {
        return oppose;
    }
}
