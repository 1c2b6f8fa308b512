/*
 * Handles "open_token" push Intents by opening the token screen that
 * IntentProcessor.getShowAppIntent builds from the app_id and token_type extras.
 */
package com.zendetra.authy.receivers.push.matchers;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.TokenType;
import com.zendetra.authy.receivers.push.NotificationParser;

public class OpenTokenMatcher extends NotificationParser.TypeNotifMatcher {
	public static final String EXTRA_TOKEN_TYPE = "token_type";
	public static final String EXTRA_APP_ID = "app_id";

	public OpenTokenMatcher(Context context) {
		super(context);
	}

	@Override
	public String getType() {
		return "open_token";
	}

    @Override
    public void performAction(Intent notification) {
	    String appId = notification.getStringExtra(EXTRA_APP_ID);
	    String tokenType = notification.getStringExtra(EXTRA_TOKEN_TYPE);

	    // Either extra is null when absent, and TokenType.parse receives TokenType.authy as its
	    // second argument. NEW_TASK is added because the receiver's context is not an Activity.
	    Intent myIntent = IntentProcessor.getShowAppIntent(context, appId, TokenType.parse(tokenType, TokenType.authy));
       myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       context.startActivity(myIntent);
    }
}
