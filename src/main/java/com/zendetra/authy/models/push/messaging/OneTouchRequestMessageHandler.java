/*
 * Handles "onetouch_approval_request" pushes by starting FetchTransactionsService to fetch the
 * pending request named by the serial id. If the app is in the background and the payload has both
 * ids, it first posts a notification that opens TransactionsListActivity and passes that
 * notification's id to the service. In the background the service intent is wrapped with the push
 * extras. If startService throws, FetchTransactionsHandler shows the notification from the wrapped
 * intent instead. Without a serial id nothing happens.
 */
package com.zendetra.authy.models.push.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;
import com.zendetra.authy.services.AsyncTaskService;
import com.zendetra.authy.services.FetchTransactionsService;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.workers.FetchTransactionsHandler;
import com.zendetra.common.utils.AppUtilKt;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.UUID;

public class OneTouchRequestMessageHandler implements PushMessageHandler {
    /**
     * Payload keys for the account serial id, which must parse as a long, and for the approval
     * request uuid.
     */
    public static final String PARAM_SERIAL_ID = "serial_id";
    public static final String PARAM_APPROVAL_REQUEST_UUID = "approval_request_uuid";
    private Context context;

    public OneTouchRequestMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean matches(Bundle extras) {
        String type = extras.getString("type");
        // Writing the literal first makes a missing "type" key (null) a non-match rather than an
        // exception.
        return "onetouch_approval_request".equals(type);
    }

    @Override
    public void execute(Bundle extras) {
        String serialId = extras.getString(PARAM_SERIAL_ID);
        String approvalRequestUuid = extras.getString(PARAM_APPROVAL_REQUEST_UUID);

        // Read once here and used for both the early notification and the service flags.
        Boolean isInForeground = AppUtilKt.isAppRunningInForeground();

        // For Android 14+ compatibility: post immediate notification before startService
        int immediateNotificationId = -1;
        // The early notification needs the uuid and the serial id, and its tap intent uses the
        // serial id.
        if (!isInForeground && approvalRequestUuid != null && serialId != null) {
            Log.d(OneTouchRequestMessageHandler.class.getSimpleName(),
                  "Posting immediate notification for Android 14+ compatibility");
            immediateNotificationId = postImmediateNotification(extras, approvalRequestUuid, serialId);
        }

        // Long.parseLong throws NumberFormatException if the serial id is not numeric, and that
        // exception leaves execute.
        if (serialId != null) {
            // Pass the immediate notification's id on to the service
            FetchTransactionsService.IntentBuilder intentBuilder =
                    new FetchTransactionsService.IntentBuilder(context)
                            .setSerialIdFromPush(Long.parseLong(serialId))
                            .setApprovalRequestIdFromPush(approvalRequestUuid)
                            .setOpenIfPending(isInForeground)
                            .setStatus(ApprovalRequest.Status.pending)
                            .setMode(AsyncTaskService.Mode.SIMPLE)
                            .setShowNotification(!isInForeground);

            // -1 means no early notification was posted, whether the app was in the foreground, an
            // id was missing, or posting failed.
            if (immediateNotificationId != -1) {
                intentBuilder.setNotificationId(immediateNotificationId);
            }

            Intent intent = intentBuilder.build();

            // Foreground state is checked again here, so it can differ from isInForeground if the
            // app changed state since.
            if (AppUtilKt.isAppRunningInForeground()) {
                context.startService(intent);
            } else {
                Intent wrappedIntent = PushNotificationOpenEventHelper.wrapIntent(intent, extras);
                wrappedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting a service from the background can throw IllegalStateException from
                // Android 8 on, which this catch turns into a direct notification.
                try {
                    context.startService(wrappedIntent);
                } catch (Exception e){
                    // The service could not be started: show the notification directly
                    Log.logException(e);
                    FetchTransactionsHandler.showNotification(context, wrappedIntent);
                }
            }
        }
    }

    /**
     * Posts an immediate notification to the notification manager.
     *
     * @return The notification ID, or -1 if notification could not be posted
     */
    private int postImmediateNotification(Bundle extras, String approvalRequestUuid, String serialId) {
        try {
            String alertMessage = extras.getString("alert");
            // An empty or missing alert falls back to the app's default OneTouch push message.
            if (alertMessage == null || alertMessage.isEmpty()) {
                alertMessage = context.getString(R.string.onetouch_push_message);
            }

            // Generate a random notification ID
            int notificationId = UUID.randomUUID().hashCode();

            // Create intent for notification click
            Intent intent = TransactionsListActivity.getIntent(context, Long.valueOf(Long.parseLong(serialId)));
            // NEW_TASK is needed because the activity is started from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Use NotificationHelper to create the notification
            NotificationHelper notificationHelper = new NotificationHelper(context, null);
            Notification notification = notificationHelper.createApprovalRequestNotification(
                    context.getString(R.string.app_name),
                    alertMessage,
                    intent,
                    notificationId
            );

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If there is no NotificationManager, nothing is posted and the method falls through
            // to return -1.
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                Log.d(OneTouchRequestMessageHandler.class.getSimpleName(),
                      "Immediate notification posted with ID: " + notificationId);
                return notificationId;
            }
        } catch (Exception e) {
            Log.logException(e);
            Log.e(OneTouchRequestMessageHandler.class.getSimpleName(),
                  "Failed to post immediate notification: " + e.getMessage());
        }
        return -1;
    }
}
