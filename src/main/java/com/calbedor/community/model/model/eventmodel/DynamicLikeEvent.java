package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.DynamicModel;

/**
 * A dynamic was liked or unliked on its detail page; the list it was opened from (pageFrom, row
 * position) updates its row.
 */
public class DynamicLikeEvent extends DynamicEvent {
    private final int likeCount;
    private final boolean like;

    public DynamicLikeEvent(Constants.PageFrom pageFrom, int position, DynamicModel dynamic, int likeCount, boolean like) {
        super(pageFrom, position, dynamic);
        this.likeCount = likeCount;
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return like;
    }
}
