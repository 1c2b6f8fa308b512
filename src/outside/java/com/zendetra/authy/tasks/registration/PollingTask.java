package com.zendetra.authy.tasks.registration;

import com.zendetra.authy.R;
import com.zendetra.authy.exceptions.HasErrorRes;
import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;

/**
 * Base class for tasks that poll RegistrationApi for a request's status until it stops being
 * pending. run gets the request ID once from the subclass, then requests the status up to
 * MAX_REQUESTS times, sleeping SLEEP_TIME ms after each request. It returns the last response, or
 * throws RequestTimedOutException if the cap is reached while that response is still pending.
 */
public abstract class PollingTask extends BackgroundTask<StatusResponse> {

    public static final int MAX_REQUESTS = 200;
    /**
     * In milliseconds. With the 200-request cap, the sleeps alone can add up to 200 × 2000 ms =
     * 400 s, plus the time the requests take.
     */
    public static final int SLEEP_TIME = 2000;
    protected final RegistrationApi registrationApi;
    protected final String userId;
    protected final String signature;

    public PollingTask(String userId, String signature, DefaultCallback<StatusResponse> callback) {
        super(callback);
        this.registrationApi = ApiContainer.get().getRegistrationApi();
        this.userId = userId;
        this.signature = signature;
    }

    @Override
    public StatusResponse run() throws Exception {
        int amountRequests = 0;
        String requestId = getRequestId();

        StatusResponse statusResponse = null;
        // The null check forces the first request; after that the loop continues only while the
        // response is pending.
        while(amountRequests < MAX_REQUESTS && (statusResponse == null || statusResponse.isPending())) {
            statusResponse = registrationApi.getRequestStatus(userId, requestId, signature);
            amountRequests++;
            try {
                // The sleep also follows the final, non-pending response, so a success is returned
                // about 2 s after it arrives.
                Thread.sleep(SLEEP_TIME);
            } catch (Exception e) {
                // An interrupted sleep ends polling early. run then returns whatever response it
                // holds, pending or not, without throwing.
                break;
            }
        }
        // Reaching the cap throws only if the 200th response is still pending.
        if (amountRequests >= MAX_REQUESTS && statusResponse.isPending()) {
            throw new RequestTimedOutException();
        }
        return statusResponse;
    }

    public abstract String getRequestId();

    /**
     * Inner, non-static exception; through HasErrorRes it supplies a string resource for its
     * message.
     */
    class RequestTimedOutException extends Exception implements HasErrorRes {

        private static final long serialVersionUID = -2829429514299403864L;

        public RequestTimedOutException() {
            super();
        }

        @Override
        public int getErrorMessageRes() {
            return R.string.registration___timed_out;
        }
    }
}
