/*
 * Helper for the approval tests. enrolledApp registers, enrols an app and runs the OneTouch
 * registration service that the enrolment started. newRequest and status create and read requests
 * through the server's admin endpoints, and answer taps approve or deny on
 * TransactionShowActivity. Services are built with Robolectric and onHandleIntent is called on the
 * main looper. idleUntil polls the main looper against wall time and gives up after twenty seconds
 * without failing, which leaves the check to the caller.
 */
package com.zendetra.authy.services

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.R
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push approvals against the stand-in: a registered user with an enrolled app whose OneTouch key the
 * app uploaded; requests made on the stand-in; the app's screens answer them.
 */
internal class ApprovalSetup(private val server: StubServer) {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registers, enrols an app, and runs the OneTouch registration that the sync started; the app's
     * serial id and the device id.
     */
    fun enrolledApp(phone: String = "5550101"): Pair<Long, String> {
        enrolAuthyApp(server, phone)
        // The enrolment leaves the OneTouch registration service started. Its intent must exist,
        // or the !! throws.
        runService(OneTouchRegistrationService::class.java, startedService(OneTouchRegistrationService::class.java)!!)
        // single requires exactly one account in TransactionManager.
        val serialId = graph<TransactionManager>().accounts.single().serialId
        val users = JSONObject(state()).getJSONArray("users")
        // The user is matched by a phone that ends in the given number, so a country prefix on the
        // stored phone does not matter. single fails unless exactly one user matches.
        val user = (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("phone").endsWith(phone) }
        // The id of the user's first device is the one that requests are made for.
        val deviceId = user.getJSONArray("devices").getJSONObject(0).getString("id")
        return serialId to deviceId
    }

    /**
     * Posts app_id and message to the admin endpoint and returns the uuid field of its JSON reply.
     */
    fun newRequest(deviceId: String, serialId: Long, message: String) =
        server.admin("/admin/devices/$deviceId/approval_requests", "app_id=$serialId&message=$message").jsonValue("uuid")

    /**
     * Finds "<uuid>":"<word>" in the admin state and returns the word, e.g. "approved". A uuid
     * that is not present makes the !! throw.
     */
    fun status(uuid: String) = Regex("\"$uuid\":\"(\\w+)\"").find(state())!!.groupValues[1]

    fun state() = java.net.URL("http://127.0.0.1:${server.port()}/admin/state").readText()

    /**
     * The intent must name the service class. onHandleIntent is then called directly on the main
     * looper.
     */
    fun <S : AsyncTaskService<*>> runService(type: Class<S>, intent: Intent) {
        assertEquals(type.name, intent.component?.className)
        val service = Robolectric.buildService(type, intent).create().get()
        RegisteredUser.onMainLooper { service.onHandleIntent(intent) }
    }

    fun idleUntil(condition: () -> Boolean) {
        // Twenty seconds of wall time, with the main looper idled every 10 ms.
        val until = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun answer(intent: Intent, approve: Boolean) {
        val screen = Robolectric.buildActivity(TransactionShowActivity::class.java, intent).setup().get()
        screen.findViewById<android.view.View>(if (approve) R.id.btnApproveTransaction else R.id.btnDenyTransaction).performClick()
        // Waits until the screen finishes after the button's request.
        idleUntil { screen.isFinishing }
    }
}
