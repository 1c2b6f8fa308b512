package com.zendetra.analytics.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.models.EventType;

/**
 * Helper class that encapsulates the code needed to extract the notification information if available.
 */
public class PushNotificationOpenEventHelper {
    /**
     * Key under which wrapIntent stores the notification extras. extractInfo, isNotificationIntent
     * and processIntent all read this same key, so changing it on one side breaks the round trip.
     */
    private static final String EXTRA_PUSH_NOTIFICATION_INFO = "extra.push_notification_info";

    /**
     * Adds the click notification info to the open {@code intent}.
     *
     * @param intent the original intent
     * @param extras the notification intent's extras
     * @return the same intent, now carrying the notification info
     */
    public static Intent wrapIntent(Intent intent, Bundle extras) {
        intent.putExtra(EXTRA_PUSH_NOTIFICATION_INFO, extras);
        return intent;
    }

    /**
     * Returns the bundle stored by wrapIntent, or null when the intent is null, has no extras, or
     * lacks that bundle.
     */
    public static Bundle extractInfo(Intent intent) {
        Bundle bundle = null;

        if(intent != null && intent.getExtras() != null) {
            Intent openIntent = intent;
            Bundle extras = openIntent.getExtras();
            bundle = extras.getBundle(EXTRA_PUSH_NOTIFICATION_INFO);
        }

        return bundle;
    }

    /**
     * True whenever the key is present, even if the value stored under it is null.
     */
    public static boolean isNotificationIntent(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_PUSH_NOTIFICATION_INFO);
    }

    /**
     * Sends the metric if the incoming {@code intent} has the required data.
     *
     * @param context the context
     * @param analyticsController the analytics controller
     * @param intent the incoming intent
     */
    public static void processIntent(Context context, AnalyticsController analyticsController, Intent intent) {
        if(intent != null && intent.getExtras() != null) {
            Intent openIntent = intent;
            Bundle extras = openIntent.getExtras();
            Bundle notificationInfoBundle = extras.getBundle(EXTRA_PUSH_NOTIFICATION_INFO);

            // Intents that never went through wrapIntent carry no such bundle and send no event.
            if(notificationInfoBundle != null) {
                // The cast holds only while EventFactory returns a PushNotificationEvent for
                // PUSH_OPEN; any other type throws ClassCastException here.
                PushNotificationEvent event = (PushNotificationEvent) EventFactory.createEvent(EventType.PUSH_OPEN);
                // A missing "type" or "twi_message_id" key sets a null value; the event is still
                // sent.
                event.setType(notificationInfoBundle.getString("type"));
                event.setTwiMessageId(notificationInfoBundle.getString("twi_message_id"));
                analyticsController.sendPushNotificationEvent(event);
            }
        }
    }
}
