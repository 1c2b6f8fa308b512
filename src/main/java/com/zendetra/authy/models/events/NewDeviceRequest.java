package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.AddDeviceRequest;

/**
 * Posted when another device asks to join the account.
 */
public class NewDeviceRequest extends DataEvent<AddDeviceRequest> {

    public NewDeviceRequest(AddDeviceRequest request) {
        super(request);
    }
}
