/*
 * Handles a push notification broadcast. It records the application context and has Dagger fill
 * the injected fields. It loads tokens synchronously if none are in memory, closes the
 * notification named in the intent, and passes the intent to a NotificationParser. The parser is
 * filled with matchers on the first call that finds it empty.
 */
package com.zendetra.authy.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.push.AddDeviceMatcher;
import com.zendetra.authy.models.push.ChangePhoneMatcher;
import com.zendetra.authy.models.push.DefaultMatcher;
import com.zendetra.authy.models.push.NotificationParser;
import com.zendetra.authy.models.push.OneTouchTransactionMatcher;
import com.zendetra.authy.models.push.OpenTokenMatcher;
import com.zendetra.authy.models.push.ShowDevicesMatcher;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.NotificationHelper;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PushNotificationReceiver extends BroadcastReceiver {
    public static final String LOG_TAG = "PushNotificationReceiver";

    @Inject TokensCollection tokensCollection;
    @Inject NotificationHelper notificationHelper;
    /**
     * Lives as long as this receiver instance and starts empty; onReceive fills it lazily.
     */
    private NotificationParser notificationParser = new NotificationParser();


    @Override
    public void onReceive(Context appContext, Intent intent) {
        ActivityHelper.setApplicationContext((Application) appContext.getApplicationContext());
        // Injection has to come before the uses of tokensCollection and notificationHelper below,
        // since those fields are set only here.
        Authy.getDiComponent(appContext).inject(this);

        // When the collection is empty, this blocks until tokens are loaded, so loading finishes
        // before the intent is parsed.
        if (tokensCollection.isEmpty()) {
            tokensCollection.loadSync();
        }

        // A missing extra yields 0, and that value is still passed to closeNotification.
        int notificationId = intent.getIntExtra("notification_id", 0);

        notificationHelper.closeNotification(notificationId);

        Log.d(LOG_TAG, "Received: "+ LogHelper.getDescriptiveIntentString(intent));

        // The check keeps a second onReceive on the same instance from adding the matchers again.
        if (notificationParser.isEmpty()) {
            // Matchers are added in this list order, with DefaultMatcher placed last.
            List<NotificationParser.NotificationMatcher> matchers = Arrays.asList(
                    new AddDeviceMatcher(appContext),
                    new ChangePhoneMatcher(appContext),
                    new OpenTokenMatcher(appContext),
                    new ShowDevicesMatcher(appContext),
                    new OneTouchTransactionMatcher(appContext),
                    new DefaultMatcher(appContext)
            );

            notificationParser.addAll(matchers);
        }

        notificationParser.onNotificationReceived(intent);
    }
}
