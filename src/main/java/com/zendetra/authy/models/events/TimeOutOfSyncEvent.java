package com.zendetra.authy.models.events;

/**
 * Posted when a sync found the device clock far enough off to correct the codes.
 */
public class TimeOutOfSyncEvent {
}
