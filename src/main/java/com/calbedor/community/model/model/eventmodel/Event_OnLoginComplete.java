package com.calbedor.community.model.model.eventmodel;

/**
 * Posted when the user has signed in.
 */
public class Event_OnLoginComplete {
}
