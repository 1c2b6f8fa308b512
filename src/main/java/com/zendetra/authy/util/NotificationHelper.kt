/*
 * Wraps the application context to manage the app's notifications. On construction it registers
 * six notification channels (API 26 and up). It maps an incoming push intent's "type" extra to one
 * of those channel ids, posts and cancels notifications by id, and reports a channel's current
 * importance as a readable name. It also builds three kinds of notification: a plain message, a
 * foreground-work notification for WorkManager, and an approval request that opens an activity.
 * Every `NotificationManager` call goes through a safe call, so a null manager turns posting,
 * cancelling and channel creation into no-ops. The companion's string constants back three
 * `@StringDef` annotations that give source-level lint checks on channel ids, notification types
 * and priority names.
 */
package com.zendetra.authy.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringDef
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import com.zendetra.authy.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Extending `ContextWrapper` lets `getString`, `NotificationCompat.Builder` and `PendingIntent`
 * use this object itself as their context.
 */
class NotificationHelper @Inject constructor(
    @ApplicationContext context: Context,
    private val notificationManager: NotificationManager?
) : ContextWrapper(context) {

    /**
     * Channels are registered every time an instance is constructed. Below API 26 channels do not
     * exist, so nothing is registered.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        notificationManager?.createNotificationChannels(getChannels())
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannels(): List<NotificationChannel> {
        // Approval requests get `IMPORTANCE_MAX`, and the other five channels get
        // `IMPORTANCE_HIGH`. The ids here must match the companion constants used by
        // `getChannelId` and by the notification builders.
        return listOf(
            getChannel(
                APPROVAL_REQUEST_CHANNEL,
                getString(R.string.approvals_request_channel),
                getString(R.string.approvals_request_channel_description),
                NotificationManager.IMPORTANCE_MAX
            ),
            getChannel(
                NEW_DEVICE_REQUEST_CHANNEL,
                getString(R.string.new_device_request_channel),
                getString(R.string.new_device_request_channel_description),
                NotificationManager.IMPORTANCE_HIGH
            ),
            getChannel(
                DEVICES_CHANNEL,
                getString(R.string.devices_channel),
                getString(R.string.devices_channel_description),
                NotificationManager.IMPORTANCE_HIGH
            ),
            getChannel(
                SUPPORT_CHANNEL,
                getString(R.string.support_channel),
                getString(
                    R.string.support_channel_description,
                    getString(R.string.app_name)
                ),
                NotificationManager.IMPORTANCE_HIGH
            ),
            getChannel(
                TOKENS_CHANNEL,
                getString(R.string.tokens_channel),
                getString(R.string.tokens_channel_description),
                NotificationManager.IMPORTANCE_HIGH
            ),
            getChannel(
                MESSAGE_CHANNEL,
                getString(R.string.message_channel),
                getString(
                    R.string.message_channel_description,
                    getString(R.string.app_name)
                ),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannel(id: String, name: String, description: String, importance: Int) =
        NotificationChannel(id, name, importance).apply {
            this.description = description
        }

    @ChannelId
    fun getChannelId(intent: Intent): String {
        // Falls back to `MESSAGE_CHANNEL` when the extra is absent, when it is present but not a
        // string (so `getStringExtra` yields null), or when it is any unknown type. Two types
        // share a channel: both "onetouch_approval_request" and "verify_push_challenge" map to
        // `APPROVAL_REQUEST_CHANNEL`.
        if (intent.hasExtra("type")) {
            // The `return` inside `let` leaves `getChannelId` itself, so the final line is reached
            // only when no usable type string was found.
            intent.getStringExtra("type")?.let { type ->
                return when (type) {
                    ONETOUCH_APPROVAL_REQUEST_TYPE -> {
                        APPROVAL_REQUEST_CHANNEL
                    }
                    ADD_DEVICE_TYPE -> {
                        NEW_DEVICE_REQUEST_CHANNEL
                    }
                    SHOW_DEVICES_TYPE -> {
                        DEVICES_CHANNEL
                    }
                    CHANGE_PHONE_TYPE -> {
                        SUPPORT_CHANNEL
                    }
                    OPEN_TOKEN_TYPE -> {
                        TOKENS_CHANNEL
                    }
                    VERIFY_PUSH_CHALLENGE_TYPE -> {
                        APPROVAL_REQUEST_CHANNEL
                    }
                    else -> {
                        MESSAGE_CHANNEL
                    }
                }
            }
        }
        return MESSAGE_CHANNEL
    }

    fun notify(notificationId: Int, notification: Notification) {
        notificationManager?.notify(notificationId, notification)
    }

    fun closeNotification(notificationId: Int) {
        notificationManager?.cancel(notificationId)
    }

    /**
     * Only MIN, LOW, DEFAULT and HIGH have names. `IMPORTANCE_MAX`, `IMPORTANCE_NONE`, an unknown
     * channel id and a null manager all give null. So the approval channel, created at MAX,
     * reports null unless the user has changed its importance.
     */
    fun getCurrentChannelPriority(channelId: String): @ChannelPriorityName String? {
        return when (notificationManager?.getNotificationChannel(channelId)?.importance) {
            NotificationManager.IMPORTANCE_MIN -> MIN
            NotificationManager.IMPORTANCE_LOW -> LOW
            NotificationManager.IMPORTANCE_DEFAULT -> DEFAULT
            NotificationManager.IMPORTANCE_HIGH -> HIGH
            else -> null
        }
    }

    /**
     * Always posts to `MESSAGE_CHANNEL` with the app name as title. The full message is shown both
     * as expanded big text and as the collapsed line.
     */
    fun createDefaultNotification(message: String, isOngoing: Boolean): Notification =
        with(
            NotificationCompat.Builder(this, MESSAGE_CHANNEL)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setColor(ContextCompat.getColor(this@NotificationHelper, R.color.primary))
        ) {
            // The ticker repeats the message for accessibility services.
            setTicker(message)
            setAutoCancel(true)
            // Auto-cancel only applies when the user taps the notification. An ongoing
            // notification cannot be swiped away, but it can still be dismissed by tapping.
            setOngoing(isOngoing)
            setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            build()
        }

    /**
     * The notification is always ongoing, because it stands for running work.
     */
    fun getForegroundNotification(message: String, notificationId: Int): ForegroundInfo {
        val notification = createDefaultNotification(message, isOngoing = true)
        // From API 29 the foreground info declares the data-sync service type. Older versions use
        // the two-argument constructor, which has no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }

    fun createApprovalRequestNotification(
        title: String,
        message: String,
        contentIntent: Intent,
        notificationId: Int
    ): Notification {
        // From API 31 a `PendingIntent` must state its mutability or creation fails;
        // `FLAG_MUTABLE` is chosen here.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using `notificationId` as the request code gives each notification its own
        // `PendingIntent`. `FLAG_UPDATE_CURRENT` then refreshes the extras when the same id and
        // intent are reused. For example, ids 7 and 8 never overwrite each other's extras.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, contentIntent, flags)
        // Unlike the default notification, this one is never ongoing, and tapping it launches
        // `contentIntent`.
        return NotificationCompat.Builder(this, APPROVAL_REQUEST_CHANNEL)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setColor(ContextCompat.getColor(this@NotificationHelper, R.color.primary))
            .setContentIntent(pendingIntent)
            .setTicker(message)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            .setAutoCancel(true)
            .build()
    }

    companion object {
        /**
         * The four priority names are the only values `getCurrentChannelPriority` returns besides
         * null.
         */
        const val HIGH = "High"
        const val DEFAULT = "Default"
        const val LOW = "Low"
        const val MIN = "Min"
        /**
         * Values expected in the push intent's "type" extra.
         */
        const val OPEN_TOKEN_TYPE = "open_token"
        const val ADD_DEVICE_TYPE = "add_device"
        const val SHOW_DEVICES_TYPE = "show_devices"
        const val CHANGE_PHONE_TYPE = "change_phone"
        const val ONETOUCH_APPROVAL_REQUEST_TYPE = "onetouch_approval_request"
        const val VERIFY_PUSH_CHALLENGE_TYPE = "verify_push_challenge"
        /**
         * Channel ids registered with the system. Renaming one creates a new channel and leaves
         * the old one, with its user settings, behind.
         */
        const val APPROVAL_REQUEST_CHANNEL = "APPROVAL_REQUEST_CHANNEL"
        const val NEW_DEVICE_REQUEST_CHANNEL = "NEW_DEVICE_REQUEST_CHANNEL"
        const val DEVICES_CHANNEL = "DEVICES_CHANNEL"
        const val MESSAGE_CHANNEL = "MESSAGE_CHANNEL"
        const val TOKENS_CHANNEL = "TOKENS_CHANNEL"
        const val SUPPORT_CHANNEL = "SUPPORT_CHANNEL"

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            OPEN_TOKEN_TYPE,
            ADD_DEVICE_TYPE,
            SHOW_DEVICES_TYPE,
            CHANGE_PHONE_TYPE,
            ONETOUCH_APPROVAL_REQUEST_TYPE,
            VERIFY_PUSH_CHALLENGE_TYPE
        )
        annotation class NotificationType

        /**
         * Targeting `TYPE` lets this annotation sit on the return type of
         * `getCurrentChannelPriority`.
         */
        @Target(AnnotationTarget.TYPE)
        @StringDef(HIGH, DEFAULT, LOW, MIN)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ChannelPriorityName

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            APPROVAL_REQUEST_CHANNEL,
            NEW_DEVICE_REQUEST_CHANNEL,
            TOKENS_CHANNEL,
            DEVICES_CHANNEL,
            MESSAGE_CHANNEL,
            SUPPORT_CHANNEL
        )
        /**
         * Used on the return of `getChannelId`, so lint can check that only these six ids flow
         * from it.
         */
        annotation class ChannelId
    }
}
