/*
 * Fallback handler for push notifications. It accepts every intent and opens the tokens screen,
 * wrapped with the notification's extras by the push-open helper.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;

public class DefaultMatcher extends NotificationParser.NotificationMatcher {

    public DefaultMatcher(Context context) {
        super(context);
    }

    @Override
    public void performAction(Intent intent) {
        Intent tokens = PushNotificationOpenEventHelper.wrapIntent(
                TokensActivity.getIntent(context, true), intent.getExtras()
        );
        context.startActivity(tokens);
    }

    @Override
    public boolean matches(Intent intent) {
        // Because this returns true for any intent, the matcher only works as a fallback if it is
        // checked after the more specific matchers.
        return true;
    }
}
