/*
 * Handles change_phone push notifications by opening the tokens screen. The launch intent is
 * wrapped by the push-open helper with the notification's extras.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;

public class ChangePhoneMatcher extends NotificationParser.TypeNotifMatcher {
    public ChangePhoneMatcher(Context context) {
        super(context);
    }

    @Override
    public void performAction(Intent intent) {

        Intent tokens = PushNotificationOpenEventHelper.wrapIntent(
                TokensActivity.getIntent(context, true),
                intent.getExtras()
        );
        context.startActivity(tokens);
    }

    @Override
    public String getType() {
        return "change_phone";
    }
}
