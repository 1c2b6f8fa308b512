/*
 * Background task that gets a GCM registration token for SENDER_ID and, in the same run, sends it
 * to the devices API with the user and device IDs given at construction. The token is also
 * returned from run, so the DefaultCallback receives it.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmRegistrationTask extends BackgroundTask<String> {

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private GoogleCloudMessaging gcm;
    private ApiContainer apiContainer;
    private String regid;
    private String userId;
    private String deviceId;

    public GcmRegistrationTask(Context context, String userId, String deviceId, DefaultCallback<String> callback) {
        super(callback);
        gcm = GoogleCloudMessaging.getInstance(context);
        apiContainer = ApiContainer.get();
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public String run() throws Exception {
        // gcm.register is a blocking network call, so it belongs in run. If it throws,
        // sendRegistrationId is skipped and the exception leaves run.
        regid = gcm.register(SENDER_ID);
        sendRegistrationId(regid);
        return regid;
    }

    /**
     * Sends the token with the platform label "android"; the API call's result is neither checked
     * nor returned here.
     */
    public void sendRegistrationId(String gcmToken) {
        DevicesApi devicesApi = apiContainer.getDevicesApi();
        devicesApi.registerPush(gcmToken, "android", userId, deviceId);
    }
}
