package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.SyncPassword;

/**
 * Posted when the server holds a newer backup password than the device.
 */
public class SyncPasswordEvent extends DataEvent<SyncPassword> {

    public SyncPasswordEvent(SyncPassword syncPassword) {
        super(syncPassword);
    }
}
