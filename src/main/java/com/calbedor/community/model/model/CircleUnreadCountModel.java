package com.calbedor.community.model.model;

import org.litepal.crud.DataSupport;

/**
 * A circle's topic count when it was last opened; newer topics count as unread.
 */
public class CircleUnreadCountModel extends DataSupport {
    private int circleId;
    private int totalCount;

    public CircleUnreadCountModel(int circleId, int totalCount) {
        this.circleId = circleId;
        this.totalCount = totalCount;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
