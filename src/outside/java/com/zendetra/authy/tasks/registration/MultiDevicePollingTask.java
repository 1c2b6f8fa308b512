/*
 * Polling task whose request ID comes from starting a new push-type registration for the user and
 * signature. PollingTask.run calls getRequestId once, before it starts polling.
 */
package com.zendetra.authy.tasks.registration;

import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;

public class MultiDevicePollingTask extends PollingTask {

    public MultiDevicePollingTask(String userId, String signature, DefaultCallback<StatusResponse> callback) {
        super(userId, signature, callback);
    }

    @Override
    public String getRequestId() {
        String requestId;
        // A network call made on the task's thread. If it throws, run fails before any status
        // request is made.
        requestId = registrationApi.startRegistration(userId, signature, RegistrationApi.PinType.push).getRequestId();
        return requestId;
    }
}
