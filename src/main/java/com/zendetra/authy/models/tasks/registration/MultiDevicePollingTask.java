/*
 * Starts a registration request by asking the API for a push-type registration, then hands the
 * returned request id to the inherited polling loop.
 */
package com.zendetra.authy.models.tasks.registration;

import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.StatusResponse;

public class MultiDevicePollingTask extends PollingTask{

    public MultiDevicePollingTask(String userId, String signature, RegistrationApi api, String uuid,
            DefaultCallback<StatusResponse> callback){
        super(userId, signature, api, uuid, callback);
    }

    /**
     * run() calls this once before polling, so any exception from the start call leaves run()
     * before any status query is made.
     */
    @Override public String getRequestId() throws Exception{
        return ResponseTransformationKt.getResponse(
                registrationApi.startRegistration(userId, signature, RegistrationApi.PinType.push, uuid))
                .getRequestId();
    }
}
