/*
 * Handles add_device push notifications. When the app is configured, it asks the devices API for
 * the pending add-device request for this user and device, and the callback opens the confirmation
 * screen when the answer arrives. Its collaborators are field-injected in the constructor, before
 * performAction can run.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.AddDeviceCallback;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;

import javax.inject.Inject;

public class AddDeviceMatcher extends NotificationParser.TypeNotifMatcher {

    @Inject
    UserIdProvider userIdProvider;

    @Inject
    DevicesApi devicesApi;

    @Inject
    MasterApp masterApp;

    public AddDeviceMatcher(Context context) {
        super(context);
        // Injection runs after super, and performAction reads all three injected fields.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public void performAction(Intent intent) {
        // When the app is not configured, the notification is dropped and no request is sent.
        if(masterApp.isConfigured()) {
            int deviceId = MasterApp.getInstance().getUniqueId();

            AddDeviceCallback callback = new AddDeviceCallback(context, deviceId, intent);

            String userId = userIdProvider.getId();
            String deviceUUID = deviceId + "";

            devicesApi.getAddDeviceRequestInfo(userId, deviceUUID).enqueue(callback);
        }
    }

    @Override
    public String getType() {
        return "add_device";
    }
}
