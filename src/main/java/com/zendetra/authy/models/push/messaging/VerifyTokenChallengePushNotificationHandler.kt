/*
 * Turns a push payload whose type is verify_push_challenge into a way to open the challenge
 * screen. matches checks only the bundle's type field. execute needs the factor sid, challenge sid
 * and message, and returns quietly if any of them is missing. When the process is foreground or
 * visible, the screen starts at once. Otherwise a tapped notification carries a one-shot
 * PendingIntent to that screen.
 */
package com.zendetra.authy.models.push.messaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zendetra.authy.R
import com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeActivity

class VerifyTokenChallengePushNotificationHandler(private val context: Context) :
    PushMessageHandler {
    override fun matches(bundle: Bundle?): Boolean {
        return "verify_push_challenge" == bundle?.getString("type")
    }

    override fun execute(bundle: Bundle) {
        val tokenSid: String = bundle.getString(FACTOR_SID_KEY) ?: return
        val challengeSid: String = bundle.getString(CHALLENGE_SID_KEY) ?: return
        val message: String = bundle.getString(MESSAGE_KEY) ?: return

        val intent: Intent =
            VerifyTokenChallengeActivity.getActivityIntent(context, tokenSid, challengeSid)

        if (isAppRunningInForeground()) {
            // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            intent.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // The same hash is both the PendingIntent request code and the notification id. A
            // repeated push for one challenge therefore replaces its earlier notification instead
            // of adding another.
            val requestCode = challengeSid.hashCode()
            val pendingIntent = PendingIntent.getActivity(
                context, requestCode, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 (S), a PendingIntent must state its mutability. Older
                    // versions get only FLAG_ONE_SHOT.
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
            )
            val builder =
                NotificationCompat.Builder(context, "APPROVAL_REQUEST_CHANNEL")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
            // The channel id must match a channel that already exists on Android 8 and later, or
            // the notification is not shown.
            NotificationManagerCompat.from(context).apply {
                notify(requestCode, builder.build())
            }
        }
    }
}
