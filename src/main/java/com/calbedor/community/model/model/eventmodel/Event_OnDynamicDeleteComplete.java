package com.calbedor.community.model.model.eventmodel;

/**
 * A dynamic was deleted; lists drop its row.
 */
public class Event_OnDynamicDeleteComplete {
    private final long dynamicId;

    public Event_OnDynamicDeleteComplete(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }
}
