/*
 * Turns a successful add-device lookup into a launch of the confirmation screen. The constructor
 * stores the context, this device's numeric id and the push notification intent. onSuccess copies
 * the request's device name, request id, IP address and confirmation token into the confirmation
 * activity's intent, and carries over the notification's extras.
 */
package com.zendetra.authy.api.callbacks;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;

public class AddDeviceCallback extends DefaultCallback<AddDeviceRequest> {
    private Context context;
    private int deviceId;
    private final Intent pushNotificationIntent;

    public AddDeviceCallback(Context context, int deviceId, Intent pushNotificationIntent) {
        this.context = context;
        this.deviceId = deviceId;
        this.pushNotificationIntent = pushNotificationIntent;
    }

    @Override
    public void onSuccess(AddDeviceRequest response) {
        String deviceName = response.getDeviceName();
        String requestUUID = response.getRequestId();
        String ipAddress = response.getIpAddress();
        String requestToken = response.getConfirmationToken();

        // deviceId + "" renders the int as decimal text, so 42 becomes "42". The empty string
        // fills the argument between the IP address and the request UUID.
        Intent intent = PushNotificationOpenEventHelper.wrapIntent(
                ConfirmNewDeviceActivity.getDefaultIntent(context, requestToken, deviceId + "", deviceName, ipAddress, "", requestUUID),
                pushNotificationIntent.getExtras()
        );
        // The new-task flag is required because the stored context need not be an activity, and
        // starting an activity from a non-activity context without it fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onFail(Throwable t) {

    }

}
