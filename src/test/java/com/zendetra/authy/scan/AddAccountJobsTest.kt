/*
 * Adds accounts three ways, each ending with saveAccount on AddAuthenticatorActivity: from an
 * otpauth link opened in OpenTokenFilterActivity, from a code handed back by the camera screen,
 * and from a typed key. Screens are chained by hand. start builds one activity and idles,
 * nextStarted takes the intent it launched, and that intent feeds the next start, so the extras
 * can be checked at each step. A last test opens ScanActivity with a 3-digit link and checks the
 * error dialog's text.
 */
package com.zendetra.authy.scan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.R
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.config.genericLogos
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.start.RegisteredUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Adding an account from a link, from a scanned code and by typing the key, from the app's own screens against the stand-in.
@RunWith(RobolectricTestRunner::class)
class AddAccountJobsTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Twenty rounds of idling the main looper 20 ms apart, which gives background work about 400
     * ms to post its results.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The next activity started, within about five seconds. */
    private fun nextStarted(): Intent {
        // Up to 100 polls, 50 ms apart. The first intent taken from the application's started
        // queue is returned; otherwise an AssertionError fails the test.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no activity started")
    }

    /**
     * Builds and sets up the activity from intent, idles, and returns the instance.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Saves the account on the add screen as its name screen does, and returns the account list intent that follows. */
    private fun saveAccount(intent: Intent, name: String, pickedLogo: String? = null): Intent {
        // The intent must target the add screen before that screen is started.
        assertEquals(AddAuthenticatorActivity::class.java.name, intent.component!!.className)
        val add = start(AddAuthenticatorActivity::class.java, intent)
        pickedLogo?.let { // a key without issuer: the user picks the generic logo in one of its colours
            add.findViewById<View>(R.id.genericLogoContainer).performClick()
            idle()
            // The colour's child index is the position in genericLogos of the logo whose issuer is
            // the requested one. indexOfFirst gives -1 when nothing matches, getChildAt then
            // returns null, and the next assertion catches it.
            val colour = add.findViewById<RecyclerView>(R.id.genericLogoColorPicker).getChildAt(genericLogos.indexOfFirst { g -> g.issuer == it })
            // The child must exist and be laid out with a height before it is clicked.
            assertTrue("colour shown", colour != null && colour.height > 0)
            colour.performClick()
            add.findViewById<View>(R.id.continueButton).performClick()
            idle()
            // The presenter's app must carry the picked logo before the name is saved.
            assertEquals(it, add.getPresenter()!!.authenticatorApp!!.logo)
        }
        // After addApp, the account list must open with the same name and a non-empty app id as
        // extras.
        add.addApp(name)
        val tokens = nextStarted()
        assertEquals(NewTokensActivity::class.java.name, tokens.component!!.className)
        assertEquals(name, tokens.getStringExtra("extras.app_name"))
        assertTrue(tokens.getStringExtra("extras.app_id")!!.isNotEmpty())
        return tokens
    }

    @Test
    fun otpauthLinkAddsAccount() {
        RegisteredUser.register(server)
        val link = Uri.parse("otpauth://totp/GitHub:me%40example.com?secret=JBFHX9CSUMMI2IFV&issuer=GitHub")
        // The view intent goes through the filter screen, which must hand the same Uri on to
        // ScanActivity.
        start(OpenTokenFilterActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        val scan = nextStarted()
        assertEquals(link, scan.data)
        start(ScanActivity::class.java, scan)
        val add = nextStarted()
        // ScanActivity parses the link and opens the add screen with the secret as an extra.
        assertEquals("JBFHX9CSUMMI2IFV", add.getStringExtra("extras.secret"))
        saveAccount(add, "GitHub: me@example.com")
    }

    @Test
    fun scannedCodeAndTypedKeyAddAccounts() {
        RegisteredUser.register(server)
        // The camera screen hands its code back as QRReaderActivity does: RESULT_OK with SCAN_RESULT.
        val scan = start(ScanActivity::class.java, ScanActivity.getIntent(app, null))
        // Camera permission is granted before the click, so the camera screen can be started.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        scan.findViewById<android.view.View>(R.id.open_camera).performClick()
        val camera = shadowOf(scan).nextStartedActivityForResult
        assertEquals("com.zendetra.authy.scannerV2.view.QRReaderActivity", camera.intent.component!!.className)
        // Drops the earlier started activities from the application's queue, so nextStarted
        // returns the intent that the scan result produces.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "otpauth://totp/Acme:bob?secret=GEZDGNBVGY3TQOJQ&issuer=Acme"))
        idle()
        val fromCamera = nextStarted()
        assertEquals("GEZDGNBVGY3TQOJQ", fromCamera.getStringExtra("extras.secret"))
        saveAccount(fromCamera, "Acme: bob")

        // Typing the key: separators are dropped before the key is read.
        val typed = start(ScanActivity::class.java, ScanActivity.getIntent(app, null))
        typed.findViewById<android.view.View>(R.id.enter_qr_code_manually).performClick()
        // Spaces and dashes are removed, so "JBSW Y3DP-EHPK 3PXP" arrives as the sixteen-character
        // secret checked below.
        typed.findViewById<EditText>(R.id.code).setText("JBSW Y3DP-EHPK 3PXP")
        typed.findViewById<Button>(R.id.saveCode).performClick()
        val fromKey = nextStarted()
        assertEquals("JBFHX9CSUMMI2IFV", fromKey.getStringExtra("extras.secret"))
        // A typed key has no issuer, so the generic logo "authenticator_black" is picked.
        saveAccount(fromKey, "Typed", pickedLogo = "authenticator_black")
    }

    @Test
    fun malformedCodeShowsItsError() {
        // Passing the Uri to getIntent makes ScanActivity parse it at start without a registered
        // user. digits=3 is refused and shown in an AlertDialog, whose message must be
        // scan_uri_error_digits.
        start(ScanActivity::class.java, ScanActivity.getIntent(app, Uri.parse("otpauth://totp/me?secret=JBFHX9CSUMMI2IFV&digits=3")))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.scan_uri_error_digits), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
