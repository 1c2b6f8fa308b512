/*
 * Handles push notifications of type "check_account_info" by opening the settings screen on its
 * user-info tab, after passing the push extras through PushNotificationOpenEventHelper.wrapIntent.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;

public class CheckAccountInfoMatcher extends NotificationParser.TypeNotifMatcher {

        public CheckAccountInfoMatcher(Context context) {
            super(context);
        }

        @Override
        public String getType() {
            return "check_account_info";
        }

        @Override
        public void performAction(Intent push) {
            Intent i = SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo);
            i = PushNotificationOpenEventHelper.wrapIntent(i, push.getExtras());

            // Android requires a new-task flag when an activity is started from a context that is
            // not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
