package com.calbedor.community.model.model.eventmodel;

/**
 * Posted when the signed-in user's profile has changed.
 */
public class Event_OnUpdateUserInfoComplete {
}
