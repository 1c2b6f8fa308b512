/*
 * Catch-all matcher whose matches accepts every Intent, so the parser stops here and opens the
 * Intent from AuthyMainActivity.getIntent; any matcher placed after it in a list is never reached.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.receivers.push.NotificationParser;

public class DefaultMatcher extends NotificationParser.NotificationMatcher {

	public DefaultMatcher(Context context) {
		super(context);
	}

	@Override
	public boolean matches(Intent notification) {
		return true;
	}

	@Override
    public void performAction(Intent notification) {
       context.startActivity(AuthyMainActivity.getIntent(context));
    }
}
