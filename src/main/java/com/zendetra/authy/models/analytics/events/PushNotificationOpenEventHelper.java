/*
 * Carries push-notification data inside an Intent and, when that Intent is later handled, turns it
 * into a PUSH_OPEN analytics event. wrapIntent nests the given Bundle under one extra key, and
 * extractInfo and isNotificationIntent read that same key back. processIntent builds the event
 * from the nested Bundle's "type" and "twi_message_id" strings and hands it to the controller.
 */
package com.zendetra.authy.models.analytics.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.PushNotificationEvent;
import com.zendetra.analytics.events.models.EventType;

public class PushNotificationOpenEventHelper {

	private static final String EXTRA_PUSH_NOTIFICATION_INFO = "extra.push_notification_info";

	public static Intent wrapIntent(Intent intent, Bundle bundle){
		intent.putExtra(EXTRA_PUSH_NOTIFICATION_INFO, bundle);
		return intent;
	}

	public static Bundle extractInfo(Intent intent){
		if(intent != null && intent.getExtras() != null){
			Bundle bundle = intent.getExtras();
			return bundle.getBundle(EXTRA_PUSH_NOTIFICATION_INFO);
		}
		return null;
	}

	public static boolean isNotificationIntent(Intent intent){
		return intent != null && intent.hasExtra(EXTRA_PUSH_NOTIFICATION_INFO);
	}

	public static void processIntent(Context context, AnalyticsController controller, Intent intent){
		// An Intent without extras, or without the nested Bundle, sends no event.
		if(intent != null && intent.getExtras() != null){
			Bundle bundle = extractInfo(intent);
			if(bundle != null){
				PushNotificationEvent event = (PushNotificationEvent) EventFactory.createEvent(EventType.PUSH_OPEN);
				event.setType(bundle.getString("type"));
				event.setTwiMessageId(bundle.getString("twi_message_id"));
				controller.sendPushNotificationEvent(event);
			}
		}
	}
}
