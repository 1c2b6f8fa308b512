package com.zendetra.authy.activities.registration

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.MainActivity
import com.zendetra.authy.R
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.admin
import com.zendetra.authy.services.idleUntil
import com.zendetra.authy.services.online
import com.zendetra.authy.start.AppStart
import com.zendetra.authy.start.RegisteredUser
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.URL

// A user registered on another device adds this one through the verification screens: a push that an existing device
// approves or rejects, or a voice call's code.
@RunWith(RobolectricTestRunner::class)
class NewDeviceVerificationTest : StandInTest() {
    /** Each test is a fresh install: the master token that an earlier test registered lives on in static state (no new process). */
    @Before
    fun freshInstall() = MasterApp.getInstance().clearToken()

    @Test
    fun existingDeviceApprovesPush() {
        pushAnswered("5550311", "approve")
        val restart = nextStarted()
        assertEquals(InitializationActivity::class.java.name, restart.component?.className)
        Robolectric.buildActivity(InitializationActivity::class.java, restart).setup()
        assertEquals(NewTokensActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun rejectedPushShowsTheMessage() {
        val main = pushAnswered("5550312", "reject")
        val rejected = ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.push_verification_rejected)
        idleUntil("the rejection shown", { AppStart.visibleTexts(main).toString() }) { rejected in AppStart.visibleTexts(main) }
    }

    @Test
    fun callVerifies() {
        val main = methodsScreen("5550313")
        main.findViewById<View>(R.id.receiveCall).performClick()
        val pin = await<UserVerificationProcessFragment>(main).binding.verificationPinView
        // The code's boxes must be laid out on the screen (waited for: the layout follows the call's answer).
        idleUntil("the call made and the code's boxes on the screen") {
            ShadowLog.getLogsForTag("TwilioVerification").isNotEmpty() && pin.editTextList.isNotEmpty() && pin.getGlobalVisibleRect(Rect())
        }
        // The code that the call speaks, as the phone verification's stand-in logs it.
        val code = Regex("\\d+$").find(ShadowLog.getLogsForTag("TwilioVerification").last().msg)!!.value
        pin.editTextList.forEachIndexed { i, e -> e.setText(code[i].toString()) }
        assertEquals(InitializationActivity::class.java.name, nextStarted().component?.className)
    }

    /** The user registered on another device opens the app on this one and enters the number: the verification-method screen. */
    private fun methodsScreen(phone: String): MainActivity {
        registerOnAnotherDevice(phone)
        online()
        RegisteredUser.playIntegrity()
        return submitPhone(1, phone).also { await<UserVerificationSelectorFragment>(it) }
    }

    /** The user asks for a push to an existing device, which answers it (approve or reject) once the request is sent. */
    private fun pushAnswered(phone: String, answer: String): MainActivity {
        val main = methodsScreen(phone)
        main.findViewById<View>(R.id.useExistingDevice).performClick()
        await<UserVerificationProcessFragment>(main)
        val pending = { Regex("\"([0-9a-f-]{36})\":\"pending\"").find(URL("http://127.0.0.1:${server.port()}/admin/state").readText())?.groupValues?.get(1) }
        idleUntil("the push request sent") { pending() != null }
        server.admin("/admin/registrations/${pending()}/$answer")
        return main
    }
}
