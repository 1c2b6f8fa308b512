/*
 * Runs as a background task that fetches approval requests for one-touch accounts, can post a
 * notification for a pushed request, and can launch the screen that follows from the result.
 * Callers build the start Intent with IntentBuilder, and run() reads those extras back: the
 * statuses, either an account list or a pushed serial id plus request uuid, the show-notification
 * and open-if-pending flags, and an optional notification id. run() hands these to
 * FetchApprovalRequestsTask, whose success callback also posts the event on the bus.
 * getFollowingIntent then supplies both the notification's tap target and any directly launched
 * screen. notificationInfo must be set from the push intent before getFollowingIntent wraps its
 * intents with it.
 */
package com.zendetra.authy.services

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent
import com.zendetra.authy.models.push.FetchApprovalRequestsTask
import com.zendetra.authy.services.AsyncTaskService.Mode
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.LogHelper
import com.zendetra.authy.util.NotificationHelper
import com.zendetra.authy.util.Preconditions
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequest.Status
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The type parameter is the event that run() returns; getOnSuccessEvent passes it through
 * unchanged, and getOnFailEvent wraps a Throwable in a failed event.
 */
class FetchTransactionsService : AsyncTaskService<FetchApprovalRequestsFinishedEvent?>("Fetch Transactions") {

    companion object {
        const val TAG = "FetchTransactionsService"
        /**
         * These extra keys are shared between IntentBuilder.build() and the readers below. If only
         * one side changes, run() falls back to its defaults: false flags, the pending status and
         * null accounts.
         */
        private const val EXTRA_ONETOUCH_ACCOUNTS = "extra.onetouch_accounts"
        private const val EXTRA_SHOW_NOTIFICATION =
            "extras.show_notification"
        private const val EXTRA_OPEN_IF_PENDING = "extras.open_if_pending"
        private const val EXTRA_STATUS = "extras.status"
        private const val EXTRA_SERIAL_ID_PUSH_NOTIFICATION =
            "extras.notification.serial_id"
        private const val EXTRA_NOTIFICATION_ID =
            "extras.notification.notification_id"
        private const val EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION =
            "extras.notification.approval_request_uuid"

        fun getOpenTransactionIntent(context: Context?, deviceId: String?): Intent? {
            return null
        }
    }

    /**
     * This is set only on the notification path of run(). getFollowingIntent passes whatever value
     * it holds at that moment to wrapIntent.
     */
    private var notificationInfo: Bundle? = null

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var otBridge: OTBridge

    @Inject
    lateinit var txManager: TransactionManager

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * This holds the task created by the most recent run() and is replaced on each call.
     */
    private var fetchApprovalRequestsTask: FetchApprovalRequestsTask? = null

    override fun inject() {
        Authy.getDiComponent(this).inject(this)
    }

    fun inject(context: Context) {
        Authy.getDiComponent(context).inject(this)
    }

    override fun run(intent: Intent?): FetchApprovalRequestsFinishedEvent {
        return run(intent, applicationContext)
    }

    /**
     * This throws on a null intent or a null task result. Example: a push intent with
     * show_notification true and serial id 42 fetches only the account with serial id 42. If one
     * of its requests matches the pushed uuid, that request's message becomes the notification
     * body.
     */
    fun run(intent: Intent?, context: Context): FetchApprovalRequestsFinishedEvent {
        if (intent == null) throw IllegalArgumentException("Invalid intent")

        Log.d(TAG, "Fetching transactions: " + LogHelper.getDescriptiveIntentString(intent))
        val statuses = getStatuses(intent)
        val shouldShowNotification = shouldShowNotification(intent)

        val accounts: List<OneTouchAccountModel>?

        // When opened from a push, only the account matching the pushed serial id is fetched
        if (shouldShowNotification) {
            // A missing serial id reads as 0. If no account matches, the list stays empty rather
            // than null.
            val serialId = intent.getLongExtra(EXTRA_SERIAL_ID_PUSH_NOTIFICATION, 0)
            val account: OneTouchAccountModel? = txManager.findAccountBySerialId(serialId)
            val accountsList = ArrayList<OneTouchAccountModel>()
            if (account != null) accountsList.add(account)
            accounts = accountsList
            // This must be set before getFollowingIntent runs below, so that the notification and
            // launch intents carry the push info.
            notificationInfo = PushNotificationOpenEventHelper.extractInfo(intent)
        }
        else accounts = getOneTouchAccounts(intent)

        val task = FetchApprovalRequestsTask(
            context, getFetchApprovalRequestsCallback(),
            statuses, accounts
        )
        fetchApprovalRequestsTask = task

        // task.run() has finished by the time it returns here. A null result throws instead of
        // being returned.
        val event = task.run() ?: throw IllegalArgumentException("Invalid event result")

        val requests = event.requests
        // A notification is shown only for a non-empty result on the push path. A missing
        // notification id reads as -1, which makes showNotification pick a new id.
        if (requests != null && !requests.isEmpty() && shouldShowNotification) {
            showNotification(
                requests, accounts,
                intent.getStringExtra(EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION),
                intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1), context
            )
        }

        // Launching uses all fetched requests, not only the pushed one. A null or empty list
        // yields no intent, so nothing starts.
        if (shouldOpen(intent)) {
            val followingIntent = getFollowingIntent(context, requests ?: emptyList())
            followingIntent?.let { activityLauncher.start(context, it) }
        }

        return event
    }

    private fun getFetchApprovalRequestsCallback(): DefaultCallback<FetchApprovalRequestsFinishedEvent> {
        return object : DefaultCallback<FetchApprovalRequestsFinishedEvent>() {
            /**
             * When the task reports success, the event is posted on the bus for subscribers, in
             * addition to being returned by run().
             */
            override fun onSuccess(response: FetchApprovalRequestsFinishedEvent) {
                bus.post(response)
            }

            override fun onFail(e: Throwable) {
            }
        }
    }

    /**
     * This posts or updates one notification for the requests whose uuid equals the pushed one.
     * Example: with three fetched requests and one uuid match, tapping opens that single request
     * and its message replaces the default text. With no match, getFollowingIntent gets an empty
     * list and returns null, so nothing is posted.
     */
    fun showNotification(
        requests: List<ApprovalRequest>, oneTouchAccounts: List<OneTouchAccountModel>?,
        approvalRequestUUID: String?, passedNotificationId: Int, context: Context,
    ) {
        var notificationId = passedNotificationId

        // Reusing the passed id replaces the existing notification that has that id. Otherwise a
        // random id taken from a UUID hash creates a new notification.
        if (passedNotificationId != -1) {
            Log.d(
                TAG,
                "Using passed notification ID: $passedNotificationId to update existing notification"
            )
        } else notificationId = UUID.randomUUID().hashCode()
        Log.d("TEST", notificationId)

        var message: String = context.getString(R.string.onetouch_push_message)

        val matchingRequests = ArrayList<ApprovalRequest>()
        // If several requests share the uuid, all of them are kept and the last one's message
        // wins. The message is parsed as HTML and reduced to plain text.
        for (request in requests) {
            if (request.uuid == approvalRequestUUID) {
                matchingRequests.add(request)
                message = Html.fromHtml(request.message).toString()
            }
        }

        val followingIntent = getFollowingIntent(context, matchingRequests) ?: return
        // Setting the action to the uuid makes intents for different requests differ under
        // Intent.filterEquals.
        if (matchingRequests.isNotEmpty()) followingIntent.action = approvalRequestUUID

        var title: String = context.getString(R.string.app_name)
        // The token name becomes the title only when exactly one account was fetched. runBlocking
        // holds this thread until otBridge.getToken returns, and a null token keeps the app name.
        if (oneTouchAccounts !== null && oneTouchAccounts.size == 1) {
            val oneTouchToken =
                oneTouchAccounts.firstOrNull()?.let { runBlocking { otBridge.getToken(it) } }
            if (oneTouchToken != null) title = oneTouchToken.name
        }
        val notification = getNotification(title, message, followingIntent, notificationId)
        notificationHelper.notify(notificationId, notification)
    }

    fun getNotification(
        title: String, message: String, intent: Intent, idIntent: Int
    ): Notification {
        return notificationHelper.createApprovalRequestNotification(
            title, message, intent, idIntent
        )
    }

    /**
     * This picks the screen to open: one request opens its detail, several requests from one
     * serial id open that account's list, and mixed serial ids open the external-account settings
     * tab. Example: serial ids [5, 5] give the list for 5, while [5, 7] give the settings tab. An
     * empty list returns null.
     */
    fun getFollowingIntent(context: Context?, requests: List<ApprovalRequest>): Intent? {
        if (requests.isEmpty()) return null

        val intent = if (requests.size == 1) {
            val request = requests[0]
            val tokenModel = txManager.findAccountBySerialId(request.serialId);
            // A missing account is only logged, and the detail intent is still built with a null
            // model.
            if (tokenModel == null) {
                Log.logForExceptions("One touch account model is null from push")
            }

            TransactionShowActivity.getIntent(context, request, tokenModel)
        } else if (sameCustomer(requests)) {
            TransactionsListActivity.getIntent(context, requests[0].serialId)
        } else {
            SettingsActivity.getIntent(context, SettingsActivity.TabToShow.externalAccount)
        }

        // NEW_TASK is required when starting an activity from a non-Activity context such as this
        // service. This assignment replaces any flags the intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PushNotificationOpenEventHelper.wrapIntent(intent, notificationInfo)
    }

    /**
     * Precondition: the list must be non-empty, because the first element is read;
     * getFollowingIntent checks this before calling.
     */
    fun sameCustomer(requests: List<ApprovalRequest>): Boolean {
        val serialId = requests[0].serialId
        for (request in requests) {
            if (request.serialId != serialId) return false
        }
        return true
    }

    /**
     * This assembles the start Intent for this service. Setters chain in any order, and build()
     * decides which account extras get written.
     */
    class IntentBuilder(private val context: Context) {

        private var openIfPending = DEF_OPEN_IF_PENDING
        private var oneTouchAccounts: ArrayList<OneTouchAccountModel>? = null
        private var approvalRequestIdFromPush: String? = null
        private var serialIdFromPush: Long? = null
        private var serialIds: ArrayList<Long>? = null
        private var statuses = DEF_STATUSES
        private var mode: Mode? = DEF_MODE
        private var showNotification = DEF_SHOW_NOTIF
        private var notificationId: Int = -1

        fun setOpenIfPending(openIfPending: Boolean): IntentBuilder {
            this.openIfPending = openIfPending
            return this
        }

        fun setOneTouchAccounts(oneTouchAccounts: ArrayList<OneTouchAccountModel>?): IntentBuilder {
            this.oneTouchAccounts = oneTouchAccounts
            return this
        }

        fun setApprovalRequestIdFromPush(approvalRequestIdFromPush: String?): IntentBuilder {
            this.approvalRequestIdFromPush = approvalRequestIdFromPush
            return this
        }

        fun setSerialIdFromPush(serialIdFromPush: Long?): IntentBuilder {
            this.serialIdFromPush = serialIdFromPush
            return this
        }

        /**
         * Each string must parse as a Long, or toLong throws NumberFormatException. A null
         * collection still leaves an empty list.
         */
        fun setSerialIds(serialIds: Collection<String>?): IntentBuilder {
            this.serialIds = ArrayList()
            if (serialIds != null) {
                for (serialId in serialIds) {
                    this.serialIds?.add(serialId.toLong())
                }
            }
            return this
        }

        fun setMode(mode: Mode): IntentBuilder {
            this.mode = Preconditions.notNull(mode, "mode")
            return this
        }

        /**
         * This wraps one status in a one-element list, replacing any statuses set before.
         */
        fun setStatus(status: Status?): IntentBuilder {
            val approvalRequestStatusOption = ApprovalRequestStatusOption.Builder(status).build()
            val approvalRequestStatusOptions = ArrayList<ApprovalRequestStatusOption>()
            approvalRequestStatusOptions.add(approvalRequestStatusOption)
            setStatuses(approvalRequestStatusOptions)
            return this
        }

        fun setStatuses(statuses: ArrayList<ApprovalRequestStatusOption>): IntentBuilder {
            this.statuses = Preconditions.notNull(statuses, "status")
            return this
        }

        fun setShowNotification(show: Boolean): IntentBuilder {
            showNotification = show
            return this
        }

        fun setNotificationId(notificationId: Int): IntentBuilder {
            this.notificationId = notificationId
            return this
        }

        fun build(): Intent {
            val intent = Intent(context, FetchTransactionsService::class.java)

            // The serial id and uuid are written only when no account list was given,
            // showNotification is true, and both values are set. Otherwise the account list is
            // written, possibly null. Example: with null accounts, show true, serial 9 and a uuid,
            // the push extras are written; when accounts are given, the accounts extra is written
            // whatever show is.
            if (oneTouchAccounts == null && showNotification) {
                if (serialIdFromPush != null && approvalRequestIdFromPush != null) {
                    intent.putExtra(EXTRA_SERIAL_ID_PUSH_NOTIFICATION, serialIdFromPush as Serializable?)
                    intent.putExtra(
                        EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION,
                        approvalRequestIdFromPush
                    )
                }
            } else intent.putExtra(EXTRA_ONETOUCH_ACCOUNTS, oneTouchAccounts)

            intent.putExtra(EXTRA_OPEN_IF_PENDING, openIfPending)
            intent.putExtra(EXTRA_STATUS, statuses)
            intent.putExtra("execution_mode", mode)
            intent.putExtra(EXTRA_SHOW_NOTIFICATION, showNotification)
            // The value -1 means unset, which matches the default run() reads, so no extra is
            // written.
            if (notificationId != -1) intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            return intent
        }

        companion object {
            /**
             * The defaults are retry mode, one status option built with no status, no opening and
             * no notification.
             */
            private val DEF_MODE = Mode.RETRY
            private val DEF_STATUSES =
                arrayListOf(ApprovalRequestStatusOption.Builder().build())
            private const val DEF_OPEN_IF_PENDING = false
            private const val DEF_SHOW_NOTIF = false
        }
    }

    override fun getOnFailEvent(e: Throwable): FetchApprovalRequestsFailedEvent {
        return FetchApprovalRequestsFailedEvent(e)
    }

    override fun getOnSuccessEvent(event: FetchApprovalRequestsFinishedEvent?): Any? {
        return event
    }

    // Falls back to pending requests when no statuses are passed
    @Suppress("UNCHECKED_CAST")
    private fun getStatuses(intent: Intent): List<ApprovalRequestStatusOption> {
        // An absent or empty list falls back to a single pending option. The unchecked cast relies
        // on the extra being stored as a list of options, which is how IntentBuilder writes it.
        val statuses: MutableList<ApprovalRequestStatusOption>? =
            intent.getSerializableExtra(EXTRA_STATUS) as MutableList<ApprovalRequestStatusOption>?
        if (statuses!= null && statuses.isNotEmpty()) return statuses
        val approvalRequestStatusOption =
            ApprovalRequestStatusOption.Builder(Status.pending).build()
        val approvalRequestStatusOptions = ArrayList<ApprovalRequestStatusOption>()
        approvalRequestStatusOptions.add(approvalRequestStatusOption)
        return approvalRequestStatusOptions
    }

    fun shouldShowNotification(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_SHOW_NOTIFICATION, false)
    }

    @Suppress("UNCHECKED_CAST")
    fun getOneTouchAccounts(intent: Intent): ArrayList<OneTouchAccountModel>? {
        // This returns null when the extra is absent, and IntentBuilder can also store null
        // explicitly.
        return intent.getSerializableExtra(EXTRA_ONETOUCH_ACCOUNTS) as ArrayList<OneTouchAccountModel>?
    }

    fun shouldOpen(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_OPEN_IF_PENDING, false)
    }
}
