package com.calbedor.community.model.model.eventmodel;

/**
 * Posted when the user has signed out.
 */
public class Event_OnLogoutComplete {
}
