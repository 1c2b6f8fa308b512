/*
 * Handles push Intents whose "type" extra is "check_account_info" by opening SettingsActivity on
 * its user info tab.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.receivers.push.NotificationParser;

public class CheckAccountInfoMatcher extends NotificationParser.TypeNotifMatcher {

	public CheckAccountInfoMatcher(Context context) {
	    super(context);
    }

	@Override
	public String getType() {
		return "check_account_info";
	}

	@Override
    public void performAction(Intent notification) {
	    Intent myIntent = SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo);
       // The stored context may not be an Activity, since the receiver passes its own, and
       // starting an activity from such a context requires this flag.
       myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       context.startActivity(myIntent);
    }
}
