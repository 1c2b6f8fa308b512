/*
 * Enrols an app through ApprovalSetup and makes a request on the server. It then delivers a push
 * message by calling onMessageReceived on FirebasePushNotificationService directly. The message
 * must start FetchTransactionsService, which setup runs on the main looper. The fetch then starts
 * TransactionShowActivity with the request uuid, the test approves on that screen, and the
 * server's status must read approved.
 */
package com.zendetra.authy.services

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.onetouch.models.ApprovalRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An approval request made on the stand-in arrives as a push message, is fetched, shows, and its approval
// reaches the stand-in.
@RunWith(RobolectricTestRunner::class)
class ApprovalByPushTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One helper per test instance, bound to the server from StandInTest.
     */
    private val setup = ApprovalSetup(server)

    @Test
    fun pushedRequestShowsAndIsApprovedOnTheStandIn() {
        val (serialId, deviceId) = setup.enrolledApp()
        // The message is sent as form data, where + stands for a space.
        val uuid = setup.newRequest(deviceId, serialId, "Log+in+to+Bank")

        val push = Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(
            "type" to "onetouch_approval_request", "serial_id" to "$serialId", "approval_request_uuid" to uuid)).build())
        // startedService gives the intent of the service that the push started; null fails with
        // the !!.
        setup.runService(FetchTransactionsService::class.java, startedService(FetchTransactionsService::class.java)!!)

        val shown = shadowOf(app).nextStartedActivity
        assertEquals(TransactionShowActivity::class.java.name, shown.component?.className)
        // The shown screen is tied to the request made above through its uuid extra.
        assertEquals(uuid, shown.getStringExtra(TransactionShowActivity.EXTRA_APPROVAL_REQUEST_ID))
        setup.answer(shown, approve = true)
        assertEquals("approved", setup.status(uuid))
    }
}
