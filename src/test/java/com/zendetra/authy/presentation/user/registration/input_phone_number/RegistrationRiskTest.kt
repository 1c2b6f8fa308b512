/*
 * Checks that pressing Continue on the phone number screen initialises the risk library taken from
 * the dependency graph, and that a non-blank telemetry id follows. The device_risk_android remote
 * config default is set to true first. Initialisation finishes asynchronously, so the test polls
 * for up to fifteen seconds of wall time, idling the main looper every 20 ms.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.twilio.risk.TwilioRisk
import com.zendetra.authy.MainActivity
import com.zendetra.authy.R
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.graph
import com.zendetra.authy.start.AppStart
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The device risk flow as registration starts it: the phone number screen's Continue, with the served
// device_risk_android flag on, initialises the risk library (Fingerprint stand-in), which then gives a telemetry id.
@RunWith(RobolectricTestRunner::class)
class RegistrationRiskTest : StandInTest() {
    @Test
    fun continueOnPhoneScreenStartsRiskFlow() {
        val screen = AppStart.launch() as MainActivity
        graph<FeatureFlagUsecase>()
        // The defaults are set on the main looper and awaited, so the flag already reads true when
        // Continue is pressed.
        RegisteredUser.onMainLooper { Tasks.await(Firebase.remoteConfig.setDefaultsAsync(mapOf("device_risk_android" to true))) }
        val risk = graph<TwilioRisk>()
        // Not initialised before the click, so initialisation afterwards comes from Continue.
        assertFalse(risk.isStytchInitialized)

        screen.findViewById<EditText>(R.id.countryCodeInput).setText("1")
        screen.findViewById<EditText>(R.id.phoneNumberInput).setText("5550421")
        screen.findViewById<View>(R.id.submit).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (!risk.isStytchInitialized && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails if fifteen seconds pass without initialisation.
        assertTrue(risk.isStytchInitialized)
        assertTrue(runBlocking { risk.getStytchTelemetryId() }.isNotBlank())
    }
}
