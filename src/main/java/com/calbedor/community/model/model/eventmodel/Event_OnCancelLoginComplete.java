package com.calbedor.community.model.model.eventmodel;

/**
 * Posted when the user leaves the login screen without signing in.
 */
public class Event_OnCancelLoginComplete {
}
