/*
 * Receives push messages and manages the app's messaging token. The constructor builds one
 * PushMessageParser from three handlers. handlePush turns each message's data map into a Bundle
 * and hands it to that parser. It then reports analytics: a push-received event for each non-empty
 * message, and for the "open_token" type an account-added event plus, once per stored flag, a
 * first-account event. Token deletion and token retrieval each have a callback form and a suspend
 * form, and deletion starts its Firebase call from inside a BackgroundTask.
 */
package com.zendetra.authy.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.PushNotificationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.api.BackgroundTask
import com.zendetra.authy.api.callbacks.VoidDefaultCallback
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.push.messaging.OneTouchRequestMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageParser
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

open class FirebaseManager constructor(
    context: Context,
    private val analyticsController: AnalyticsController,
    notificationHelper: NotificationHelper,
    private val analyticsInfoStorage: AnalyticsInfoStorage,
    featureFlagRepository: FeatureFlagUsecase
) {
    private val TAG = "FirebaseManager"

    /**
     * Nullable only by declaration: init assigns it once and nothing reassigns it, so the safe
     * call in handlePush always finds a parser.
     */
    private var pushMessageParser: PushMessageParser? = null

    init {
        // The handlers reach the parser in this list order; how a bundle is matched to a handler
        // is decided inside PushMessageParser.
        val handlers: List<PushMessageHandler> = listOf(
            OneTouchRequestMessageHandler(context),
            com.zendetra.authy.models.push.messaging.VerifyTokenChallengePushNotificationHandler(context),
            AlertMessageHandler(context,
                notificationHelper,
                featureFlagRepository)
        )

        pushMessageParser = PushMessageParser(handlers)
    }

    /**
     * Keys of a push's data payload; handlePush reads the type and twi_message_id values for
     * analytics.
     */
    companion object PushKey {
        const val EXTRA_ALERT = "alert"
        const val EXTRA_TYPE = "type"
        const val EXTRA_TWI_MESSAGE_ID = "twi_message_id"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
    }

    /**
     * Calls back once Firebase reports the deletion finished, whether it succeeded or failed; the
     * listener has no executor, so it runs on the main thread.
     */
    open fun deleteToken(callback: () -> Unit) {
        @SuppressLint("StaticFieldLeak")
        val deleteTokenTask: BackgroundTask<Void> = object : BackgroundTask<Void>(VoidDefaultCallback<Void>()) {
            override fun run(): Void? {
                FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener {
                        callback()
                    }
                // Returns straight away because the deletion finishes asynchronously after run
                // ends, so the BackgroundTask finishing does not mean the token is gone.
                return null
            }
        }
        deleteTokenTask.execute()
    }

    /**
     * Only success is handled: if fetching the token fails, the callback is never invoked, whereas
     * getTokenAsync reports the failure.
     */
    open fun getToken(callback: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { callback(it) }
    }

    fun handlePush(remoteMessage: RemoteMessage) {
        // Every data value is stored as a String, so the parser and the analytics code below read
        // the bundle with getString.
        val pushBundle = getBundleFromMessage(remoteMessage)
        Log.d(TAG, "Push Received: ${LogHelper.getDescriptiveBundleString(pushBundle)}")

        // A message with no data entries is ignored entirely: no handler runs and no analytics are
        // sent.
        if (!pushBundle.isEmpty) {
            pushMessageParser?.executeMatch(pushBundle)

            // send event with push received
            val pushReceiveEvent = EventFactory.createEvent(EventType.PUSH_RECEIVE) as PushNotificationEvent
            // getString returns null when the key is absent, so the event may carry a null type or
            // message id.
            pushReceiveEvent.setType(pushBundle.getString(EXTRA_TYPE))
            pushReceiveEvent.setTwiMessageId(pushBundle.getString(EXTRA_TWI_MESSAGE_ID))
            analyticsController.sendPushNotificationEvent(pushReceiveEvent)

            // An account-added event is sent on every push of this type, not just the first.
            if ("open_token" == pushBundle.getString(EXTRA_TYPE)) {
                sendAddAuthyAccountEvent()

                // The flag is set before sending, so later open_token pushes skip this branch and
                // the first-account event is attempted at most once.
                if (!analyticsInfoStorage.hasAuthyToken()) {
                    analyticsInfoStorage.setHasAuthyToken(true)
                    sendFirstAuthyAccountEvent()
                }
            }
        }
    }

    private fun sendAddAuthyAccountEvent() {
        val accountEvent = EventFactory.createEvent(EventType.ACCOUNT_ADD) as AccountEvent
        accountEvent.setLogoType("authy")
        accountEvent.setAccountType("authy")
        analyticsController.sendAccountEvent(accountEvent)
    }

    private fun sendFirstAuthyAccountEvent() {
        val firstOpenAppTime: Long = analyticsInfoStorage.appFirstOpenTime
        // -1 means no first-open time is stored, and then no event is sent. Example: a first open
        // 150,000 ms ago gives 2 minutes, because toMinutes truncates.
        if (firstOpenAppTime != -1L) {
            val currentTime = System.currentTimeMillis()
            val minutesSinceAppFirstOpen = TimeUnit.MILLISECONDS.toMinutes(
                currentTime - firstOpenAppTime
            )
            val accountEvent = EventFactory.createEvent(EventType.FIRST_ACCOUNT_ADDED) as AccountEvent
            accountEvent.setFirstAuthyAccountAddTimeInMinutes(minutesSinceAppFirstOpen)
            accountEvent.setLogoType("authy")
            accountEvent.setAccountType("authy")
            analyticsController.sendAccountEvent(accountEvent)
        }
    }

    private fun getBundleFromMessage(remoteMessage: RemoteMessage): Bundle {
        val notificationData: Bundle = Bundle().apply {
            remoteMessage.data.forEach { entry ->
                putString(entry.key, entry.value)
            }
        }

        return notificationData
    }

    /**
     * Suspend form of deleteToken: the coroutine resumes when deletion completes, on success or
     * failure, and never throws.
     */
    suspend fun deleteTokenAsync() = suspendCoroutine<Unit> { continuation ->
        @SuppressLint("StaticFieldLeak")
        val deleteTokenTask: BackgroundTask<Void> = object : BackgroundTask<Void>(VoidDefaultCallback<Void>()) {
            override fun run(): Void? {
                FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener {
                        continuation.resume(Unit)
                    }
                return null
            }
        }
        deleteTokenTask.execute()
    }

    /**
     * Resumes with the token, or throws GetTokenFailureException when Firebase reports a failure;
     * the Firebase exception itself is not attached.
     */
    suspend fun getTokenAsync(): String = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resumeWithException(GetTokenFailureException()) }
    }
}
