/*
 * Background task that gets a GCM registration token from InstanceID, registers it with the
 * devices API for the given user and device, and returns the token as the task's result. If
 * getToken throws, run exits before the server call is made.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.google.android.gms.iid.InstanceID;

public class GcmRegistrationTask extends BackgroundTask<String> {
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private InstanceID instanceID;
    private ApiContainer apiContainer;
    private String regid;
    private String userId;
    private String deviceId;

    public GcmRegistrationTask(Context context, String userId, String deviceId,
                               DefaultCallback<String> callback) {
        super(callback);
        this.instanceID = InstanceID.getInstance(context);
        this.apiContainer = ApiContainer.get();
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public String run() throws Exception {

        // InstanceID.getToken blocks and must not run on the main thread; the scope "GCM" asks for
        // a token for GCM messaging.
        regid = instanceID.getToken(SENDER_ID, "GCM", null);
        sendRegistrationId(regid);

        return regid;
    }

    public void sendRegistrationId(final String regid) {
        DevicesApi devicesApi = apiContainer.getDevicesApi();
        // The registration is tied to the userId and deviceId given to the constructor.
        devicesApi.registerPush(regid, "android", userId, deviceId);
    }
}
