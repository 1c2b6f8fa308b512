/*
 * Drives the settings screens under Robolectric and checks what they change: the app's night mode,
 * storage and started intents, or the state held by the test server that StandInTest provides. The
 * test talks to that server's /admin endpoints directly over HTTP, to create add-device requests
 * and to read its whole state as JSON text. Activities reach the server asynchronously, so the
 * state/waitFor helpers poll it, and each regex pulls one field out of the raw JSON. The last test
 * runs both device decisions and the email change on a single registered user.
 */
package com.zendetra.authy.activities.settings

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.R
import com.zendetra.authy.models.data.UserInfo
import android.content.DialogInterface
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.graph
import com.zendetra.authy.extensions.convertToDateString
import com.zendetra.authy.models.data.sync.DeleteAccountDetails
import com.zendetra.authy.storage.DeletionDetailsStorage
import com.zendetra.authy.user.repository.AccountDeletionStep
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import java.util.Date
import com.zendetra.authy.ui.dialogs.VerifyDeviceDialog
import org.robolectric.shadows.ShadowDialog
import com.zendetra.authy.start.RegisteredUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

// Settings jobs against the stand-in.
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInTest() {
    /**
     * The application context gives resources and, through shadowOf(app), the queue of activities
     * the code under test started.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Returns the status code with the body text. For a status of 400 or more it reads errorStream
     * instead, because HttpURLConnection throws when inputStream is read on an error status. A
     * missing stream gives "".
     */
    private fun post(path: String): Pair<Int, String> {
        val c = URL("http://127.0.0.1:${server.port()}$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        // Enabling output and closing the stream at once sends the POST with an empty body before
        // the response is read.
        c.doOutput = true
        c.outputStream.close()
        val code = c.responseCode
        return code to ((if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: "")
    }

    @Test
    fun darkModeSwitch() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val toggle = settings.findViewById<SwitchCompat>(R.id.toggleDarkMode)
        // The switch is marked pressed before the click, so the change arrives as a touch and not
        // only as a programmatic toggle.
        toggle.isPressed = true
        toggle.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // One click has three effects, all checked: night mode becomes YES, settings finishes, and
        // NewTokensActivity is started.
        assertTrue(settings.isFinishing)
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("NewTokensActivity"))
    }

    // After the screen was paused and resumed, user info saved to storage shows on the account tab.
    @Test
    fun userInfoChangeShownAfterResume() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        controller.pause().resume()
        // Only the email of the saved UserInfo is asserted; the other positional values just fill
        // the constructor.
        controller.get().userInfoStorage.save(UserInfo(false, false, "1", "5551234", "new@example.com", true))
        assertEquals("new@example.com", controller.get().findViewById<TextView>(R.id.emailField).text.toString())
    }

    // The account tab's deletion link asks first; confirming opens the deletion page.
    @Test
    fun accountDeletionLink() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val link = settings.findViewById<View>(R.id.accountDeletionLink)
        assertTrue(link.isShown)
        link.performClick()
        // Here the confirming action is the dialog view with id negative_button; pressing it is
        // what opens the page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_button).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(app.getString(R.string.ACCOUNT_DELETION_URL), page.dataString)
    }

    // No deletion details were ever saved: there are none.
    @Test
    fun noDeletionDetailsBeforeSaved() = assertNull(graph<DeletionDetailsStorage>().load())

    // A confirmed account deletion shows its stored date on the account tab.
    @Test
    fun confirmedDeletionShowsItsDate() {
        graph<UserPreferencesRepositoryContract>().saveAccountDeletionStep(AccountDeletionStep.CONFIRMED)
        // Both the CONFIRMED step and the details are stored before the activity is built, so the
        // account tab reads them during setup.
        graph<DeletionDetailsStorage>().save(DeleteAccountDetails("confirmed", Date(1_700_000_000_000)))
        val link = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<TextView>(R.id.accountDeletionLink)
        // The expected text is built with the same convertToDateString call and pattern instead of
        // being hard-coded, so it matches whatever time zone the JVM runs in.
        assertEquals(app.getString(R.string.fragment_user_info_delete_authy_account_deleted, 1_700_000_000_000.convertToDateString("MMM dd, hh:mm")), link.text.toString())
    }

    // One registration for both jobs: a second registration in one JVM fails (see the report).
    // A new device's request is approved or rejected from ConfirmNewDeviceActivity, and the
    // stand-in holds the decision; the email is changed from ChangeEmailActivity.
    @Test
    fun newDeviceDecisionsAndEmailChange() {
        // Only one user is registered; both device decisions and the email change use it.
        val user = RegisteredUser.register(server)
        fun state() = URL("http://127.0.0.1:${server.port()}/admin/state").readText()
        // Polls the condition every 20 ms for up to 10 000 ms, then asserts it once more, adding
        // the server state to any failure message. For example, a condition that turns true after
        // 150 ms ends the loop after about 8 sleeps.
        fun waitFor(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
            assertTrue(what + ": " + state(), condition())
        }
        // Takes the id of the first entry in the devices array; for text like "devices":[{"id":42
        // it yields "42".
        val deviceId = Regex("\"devices\":\\[\\{\"id\":(\\d+)").find(state())!!.groupValues[1]
        // The first pass approves and the second rejects, each on a fresh request.
        for (approve in listOf(true, false)) {
            val (_, body) = post("/admin/users/${user.authyId}/add_device_request")
            // The id may be quoted or not: the character class stops at a quote, comma or brace,
            // so both "request_id":17, and "request_id":"ab", give the bare value.
            val requestId = Regex("\"request_id\":\"?([^\",}]+)").find(body)!!.groupValues[1]
            val token = Regex("\"confirmation_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
            val bundle = Bundle().apply {
                putString(ConfirmNewDeviceActivity.EXTRA_DEVICE_ID, deviceId)
                putString(ConfirmNewDeviceActivity.EXTRA_REQUEST_PIN, requestId)
                putString(ConfirmNewDeviceActivity.EXTRA_CONFIRMATION_TOKEN, token)
                putString(ConfirmNewDeviceActivity.EXTRA_DEVICE_NAME, "New device")
            }
            // This directly built intent is used as-is only for the reject pass. The approve pass
            // replaces it with the intent the notification screen starts.
            var intent = Intent(app, ConfirmNewDeviceActivity::class.java).putExtra(ConfirmNewDeviceActivity.EXTRA_BUNDLE, bundle)
            if (approve) {
                // As from the add-device notification: its screen fetches the pending request.
                Robolectric.buildActivity(NotificationTargetDefaultActivity::class.java).setup()
                // The notification screen starts the confirmation activity only after its fetch
                // completes, so each poll idles the main looper and then checks for a started
                // activity.
                waitFor("confirmation screen started") { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null }
                intent = shadowOf(app).nextStartedActivity
                assertEquals(token, intent.getBundleExtra(ConfirmNewDeviceActivity.EXTRA_BUNDLE)!!.getString(ConfirmNewDeviceActivity.EXTRA_CONFIRMATION_TOKEN))
            }
            val confirm = Robolectric.buildActivity(ConfirmNewDeviceActivity::class.java, intent).setup().get()
            if (approve) {
                // The approval asks the user to type "ok" first.
                confirm.findViewById<View>(R.id.buttonAcceptDevice).performClick()
                val verify = ShadowDialog.getLatestDialog() as VerifyDeviceDialog
                verify.findViewById<EditText>(R.id.txtYes)!!.setText("OK")
                verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle() // the dialog hands its buttons' clicks on through the main looper
            } else confirm.findViewById<View>(R.id.buttonRejectDevice).performClick()
            // The server's state is expected to hold "<requestId>":"accepted" or
            // "<requestId>":"rejected" once the decision lands.
            val decided = "\"$requestId\":\"" + (if (approve) "accepted" else "rejected") + "\""
            waitFor("request $requestId decided") { state().contains(decided) }
        }

        val change = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        change.findViewById<EditText>(R.id.newEmail).setText("new@example.com")
        change.findViewById<View>(R.id.changeEmailButton).performClick()
        waitFor("email changed") { state().contains("\"email\":\"new@example.com\"") }
    }
}
