package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.model.model.DynamicModel;

/**
 * A dynamic was published; the circle's list shows it at the top.
 */
public class Event_OnDynamicPublishComplete {
    private final DynamicModel dynamicModel;

    public Event_OnDynamicPublishComplete(DynamicModel dynamicModel) {
        this.dynamicModel = dynamicModel;
    }

    public DynamicModel getDynamicModel() {
        return dynamicModel;
    }
}
