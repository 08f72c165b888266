package com.calbedor.community.model.model.eventmodel;

/**
 * An event that carries nothing; ToolBarActivity subscribes to it so EventBus accepts its registration.
 */
public class Event_Null {
}
