/*
 * Handles "add_device" push Intents by asking the devices API for the pending add-device request
 * for the stored user id and this device. The call is asynchronous through a Retrofit callback,
 * and AddDeviceCallback handles the reply.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.callbacks.AddDeviceCallback;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.receivers.push.NotificationParser;
import com.zendetra.authy.storage.UserIdStorage;

import retrofit.Callback;

public class AddDeviceMatcher extends NotificationParser.TypeNotifMatcher {

	public AddDeviceMatcher(Context context) {
		super(context);
	}

	@Override
	public String getType() {
		return "add_device";
	}

	@Override
    public void performAction(Intent notification) {
	    DevicesApi devicesApi = ApiContainer.get().getDevicesApi();
		MasterApp masterApp = MasterApp.getInstance();
		// When the app is not configured nothing is sent, yet the matcher has already reported a
		// match, so no later matcher runs, DefaultMatcher included.
		if(masterApp.isConfigured() ) {
			int deviceId = MasterApp.getInstance().getUniqueId();
			Callback<AddDeviceRequest> listener = new AddDeviceCallback(context, deviceId);
			String userId = new UserIdStorage(context).getId();
			// The int id goes out as a decimal string, e.g. 42 becomes "42".
			devicesApi.getAddDeviceRequestInfo(userId, "" + deviceId, listener);
		}
    }
}
