/*
 * Receives push broadcasts, dismisses the notification each one refers to, and hands the Intent to
 * a NotificationParser. The parser is filled on the first broadcast this instance gets and is
 * reused afterwards, so the matchers keep the context from that first call. Matchers are tried in
 * list order, and the first one whose test passes runs its action.
 */
package com.zendetra.authy.receivers.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.receivers.push.matchers.AddDeviceMatcher;
import com.zendetra.authy.receivers.push.matchers.ChangePhoneMatcher;
import com.zendetra.authy.receivers.push.matchers.CheckAccountInfoMatcher;
import com.zendetra.authy.receivers.push.matchers.DefaultMatcher;
import com.zendetra.authy.receivers.push.matchers.OpenTokenMatcher;
import com.zendetra.authy.receivers.push.matchers.ShowDevicesMatcher;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;

import java.util.Arrays;
import java.util.List;

public class PushNotificationReceiver extends BroadcastReceiver {

	public static final String LOG_TAG = "PushNotificationReceiver";

	private NotificationParser notificationParser;

	public PushNotificationReceiver() {
		notificationParser = new NotificationParser();
	}

    @Override
    public void onReceive(Context context, Intent intent) {
	    ActivityHelper.setApplicationContext((Application) context.getApplicationContext());
		closeNotification(intent, context);

	    Log.d(LOG_TAG, "Received: " + LogHelper.getDescriptiveIntentString(intent));
		// The list is only built on the first call. Order matters because the first match wins:
		// DefaultMatcher accepts everything, so it must stay last or the matchers after it never
		// run. With it last, every broadcast triggers some action.
		if (notificationParser.isEmpty()) {
			List<NotificationParser.NotificationMatcher> matchers = Arrays.asList(
				new AddDeviceMatcher(context),
				new ChangePhoneMatcher(context),
				new CheckAccountInfoMatcher(context),
				new OpenTokenMatcher(context),
				new ShowDevicesMatcher(context),
				new DefaultMatcher(context)
			);
			notificationParser.addAll(matchers);
		}
	    notificationParser.onNotificationReceived(intent);
    }

	private void closeNotification(Intent intent, Context context) {
		// A missing extra yields 0, so in that case notification id 0 is cancelled.
		int notificationId = intent.getIntExtra("extras.notification_id", 0);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notificationId);
	}
}
