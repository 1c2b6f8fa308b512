/*
 * Event that hands a DeviceInvalidationCause to the DataEvent constructor as its data.
 */
package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause;

public class DeviceDeletedEvent extends DataEvent<DeviceInvalidationCause> {

    public DeviceDeletedEvent(DeviceInvalidationCause invalidationCause) {
        super(invalidationCause);
    }
}
