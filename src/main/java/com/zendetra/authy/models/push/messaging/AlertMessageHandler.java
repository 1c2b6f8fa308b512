/*
 * Handles any push payload that has an "alert" key by posting a notification that shows the alert
 * text. execute picks the notification id and builds the tap intent through IntentMatcher. It then
 * posts through NotificationHelper, which also chooses the channel from that intent.
 */
package com.zendetra.authy.models.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zendetra.authy.R;
import com.zendetra.authy.models.push.intent_matchers.IntentMatcher;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

public class AlertMessageHandler implements PushMessageHandler {
    private Context context;
    private NotificationHelper notificationHelper;
    private FeatureFlagUsecase featureFlagUsecase;

    public AlertMessageHandler(Context context, NotificationHelper notificationHelper, FeatureFlagUsecase featureFlagUsecase) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.featureFlagUsecase = featureFlagUsecase;
    }

    @Override
    public boolean matches(Bundle payload) {
        // Only checks that the key is present, so a payload whose "alert" value is null still
        // matches and gives a notification with no text.
        return payload.containsKey("alert");
    }

    @Override
    public void execute(Bundle payload) {
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative.
        // Two alerts handled in the same millisecond share an id, and the second replaces the
        // first.
        int notificationId = (int)System.currentTimeMillis();
        Notification notification = getNotification(context, payload, notificationId);
        notificationHelper.notify(notificationId, notification);
    }

    private Notification getNotification(Context context, Bundle extras, int notificationId) {

        // Changes the caller's bundle. The id is written before the extras are copied into the
        // intent, so the opened screen receives notification_id.
        extras.putInt("notification_id", notificationId);
        Intent intent = IntentMatcher.INSTANCE.getIntentForNotification(context, extras);

        intent.putExtras(extras);
        // From Android 12 (API 31) a PendingIntent must state whether it is mutable, so
        // FLAG_IMMUTABLE is added there. With request code 0 and FLAG_UPDATE_CURRENT, a new alert
        // whose intent matches an earlier one replaces the extras of the earlier PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT
        );

        String alertMessage = extras.getString("alert");
        // The channel comes from the tap intent. Auto-cancel removes the notification when it is
        // tapped, and the defaults add sound and lights.
        return new NotificationCompat.Builder(context, notificationHelper.getChannelId(intent))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alertMessage))
                .setContentText(alertMessage)
                .setColor(context.getResources().getColor(R.color.primary))
                .setContentIntent(pendingIntent)
                .setTicker(alertMessage)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .build();
    }
}
