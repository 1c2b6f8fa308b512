/*
 * Handles "change_phone" push Intents by starting the Intent built by AuthyMainActivity.getIntent;
 * the push Intent's extras are not read and no flags are added here.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.receivers.push.NotificationParser;

public class ChangePhoneMatcher extends NotificationParser.TypeNotifMatcher {

	public ChangePhoneMatcher(Context context) {
	    super(context);
    }

	@Override
	public String getType() {
		return "change_phone";
	}

	@Override
    public void performAction(Intent notification) {
       Intent myIntent = AuthyMainActivity.getIntent(context);
       context.startActivity(myIntent);
	}
}
