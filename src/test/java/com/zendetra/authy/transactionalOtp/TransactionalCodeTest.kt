/*
 * Drives the scan screen with a faked scanner result and checks where it leads. The scan helper
 * opens the screen with camera permission and answers its scanner request. A good payload starts
 * the detail screen, whose shown code is compared with one computed here from the enrolled app's
 * seed. Bad payloads must raise the error dialog and start no detail screen. idleUntil pumps the
 * main looper while the code is produced in the background.
 */
package com.zendetra.authy.transactionalOtp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.R
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.otp.OtpGenerator
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.enrolAuthyApp
import com.zendetra.authy.services.graph
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// A scanned transaction QR payload gives its code for the enrolled app; a bad payload its error.
@RunWith(RobolectricTestRunner::class)
class TransactionalCodeTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs pending main-looper tasks every 10 ms until the condition holds or 20 s pass; it
     * returns quietly on timeout, so the caller asserts afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the scan screen for the app and hands it the scanner's result. */
    private fun scan(serialId: Long, payload: String): ScanTransactionPayloadActivity {
        // Granted up front so the screen launches the scanner for a result rather than asking for
        // the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(ScanTransactionPayloadActivity::class.java,
            ScanTransactionPayloadActivity.getIntent(app, serialId)).setup().get()
        val scanner = shadowOf(screen).nextStartedActivityForResult
        // Answers the scanner's request as a successful scan whose SCAN_RESULT extra is the
        // payload; the idle that follows lets the screen act on it.
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", payload))
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun scannedPayloadGivesItsCodeAndBadPayloadsTheirErrors() {
        enrolAuthyApp(server, "5550201")
        // single fails unless enrolment left exactly one Authy token.
        val serialId = graph<TokensCollection>().authyTokens.single().serialId
        val seed = runBlocking { graph<AuthyAppsRepositoryContract>().getApp(serialId)!! }.seed

        val scanScreen = scan(serialId, "txotp://transaction?message=Pay&details[to]=Bob&details[amount]=10")
        val detail = shadowOf(scanScreen).nextStartedActivity
        assertEquals(ShowTransactionDetailActivity::class.java.name, detail.component?.className)
        val shown = Robolectric.buildActivity(ShowTransactionDetailActivity::class.java, detail).setup().get()
        val code = shown.findViewById<TextView>(R.id.txtTokenOtp)!!
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seed.toByteArray(), "RAW")) }
        // The expected key is the hex HMAC-SHA256, keyed by the app's seed, of the details ordered
        // amount then to (the payload lists to first), then four bars, then the message.
        val key = mac.doFinal("amount=10&to=Bob||||Pay".toByteArray()).joinToString("") { "%02x".format(it) }
        // Lambdas, so each check recomputes the code for the current time and reads the latest
        // displayed text with its grouping spaces removed.
        val expected = { OtpGenerator.getInstance().generateOTP(key, 7) }
        val digits = { code.text.toString().replace(" ", "") }
        idleUntil { digits() == expected() }
        assertEquals(expected(), digits())
        // The app's name, the details, the message and the code each show, none over another.
        val texts = (listOf(shown.binding.appName, shown.binding.message, code) + shown.binding.detailsList.children).also { assertEquals(5, it.size) }
        val areas = texts.map { view -> Rect().also { assertTrue(view.getGlobalVisibleRect(it)) } }
        // Compares each pair once: view i against the views after it, ten pairs for five views.
        areas.forEachIndexed { i, area -> areas.drop(i + 1).forEach { assertFalse("$area / $it", Rect.intersects(area, it)) } }

        // An authenticator (otpauth) code gets its own dialog; other text the invalid code dialog.
        for ((payload, message) in listOf("otpauth://totp/Bank?secret=JBFHX9CSUMMI2IFV" to R.string.ga_scheme_not_supported_message,
                "txotp://transaction?message=Pay" to R.string.invalid_qr_message, "not a code" to R.string.invalid_qr_message)) {
            val screen = scan(serialId, payload)
            assertTrue(screen.errorDialog!!.isShowing)
            assertEquals(app.getString(message), screen.errorDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Drains every activity the screen started; generateSequence stops at the first null.
            assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component?.className == ShowTransactionDetailActivity::class.java.name })
        }
    }
}
