/*
 * Polling task for a request that already has an ID: instead of starting a registration, it polls
 * the request ID supplied at construction.
 */
package com.zendetra.authy.tasks.registration;

import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;

public class PhoneCallPollingTask extends PollingTask {

    private final String requestId;

    public PhoneCallPollingTask(String userId, String signature, String requestId, DefaultCallback<StatusResponse> callback) {
        super(userId, signature, callback);
        this.requestId = requestId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
