/*
 * Abstract base whose success and failure handlers for device registration data both do nothing,
 * so subclasses override only what they need.
 */
package com.zendetra.authy.models.api.callbacks;

import com.zendetra.authy.models.data.DeviceRegistrationData;

public abstract class RegisterDeviceCallback extends DefaultCallback<DeviceRegistrationData> {

    @Override
    public void onSuccess(DeviceRegistrationData object){

    }

    @Override
    public void onFail(Throwable throwable){

    }
}
