/*
 * Base for background tasks that poll a registration request until it leaves the pending state.
 * run() gets the request id from the subclass, then queries the status with the shared user id and
 * signature, sleeping between queries. It returns the last status or throws
 * RequestTimedOutException.
 */
package com.zendetra.authy.models.tasks.registration;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.StatusResponse;

public abstract class PollingTask extends BackgroundTask<StatusResponse>{

    public static final int SLEEP_TIME = 2000;
    /**
     * With 200 queries and a 2000 ms sleep after each one, polling lasts at least 400 seconds
     * before timing out.
     */
    public static final int MAX_REQUESTS = 200;

    protected final String userId;
    protected final String signature;
    protected final String uuid;
    protected final RegistrationApi registrationApi;


    public PollingTask(String userId, String signature, RegistrationApi api, String uuid,
            DefaultCallback<StatusResponse> callback){

        super(callback);

        this.registrationApi = api;
        this.userId = userId;
        this.signature = signature;
        this.uuid = uuid;
    }

    @Override public StatusResponse run() throws Exception{

        String requestId = getRequestId();
        int requestCount = 0;
        StatusResponse status = null;
        // status starts null, so the first query always runs.
        while (requestCount < MAX_REQUESTS && (status == null || status.isPending())){
            status = ResponseTransformationKt.getResponse(registrationApi.getRequestStatus(userId, requestId, signature));
            requestCount++;
            try{
                Thread.sleep(SLEEP_TIME);
            } catch (Exception ex){
                // A failed sleep stops polling early, and the status returned may still be
                // pending.
                break;
            }
        }

        // A non-pending answer on the last allowed query is returned, not treated as a timeout.
        if (requestCount >= MAX_REQUESTS && status.isPending()){
            throw new RequestTimedOutException();
        }

        return status;
    }

    public abstract String getRequestId() throws Exception;
}
