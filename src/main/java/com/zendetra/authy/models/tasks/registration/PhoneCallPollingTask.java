/*
 * Polls a registration request whose id the caller already holds, so no API call is made to start
 * it; the base class run() uses the stored id directly.
 */
package com.zendetra.authy.models.tasks.registration;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.StatusResponse;

public class PhoneCallPollingTask extends PollingTask{

    private final String requestId;

    public PhoneCallPollingTask(String userId, String signature, String requestId,
            RegistrationApi api, String uuid, DefaultCallback<StatusResponse> callback){
        super(userId, signature, api, uuid, callback);
        this.requestId = requestId;
    }

    @Override public String getRequestId(){
        return requestId;
    }
}
