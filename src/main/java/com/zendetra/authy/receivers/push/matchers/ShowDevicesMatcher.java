/*
 * Handles push Intents whose "type" extra is "show_devices" by opening SettingsActivity on its
 * devices tab, adding FLAG_ACTIVITY_NEW_TASK so the start works from the receiver's non-Activity
 * context.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.receivers.push.NotificationParser;

public class ShowDevicesMatcher extends NotificationParser.TypeNotifMatcher {

	public ShowDevicesMatcher(Context context) {
	    super(context);
    }

	@Override
	public String getType() {
		return "show_devices";
	}

	@Override
    public void performAction(Intent notification) {
      Intent myIntent = SettingsActivity.getIntent(context, SettingsActivity.TabToShow.devices);
      myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(myIntent);
    }

}
