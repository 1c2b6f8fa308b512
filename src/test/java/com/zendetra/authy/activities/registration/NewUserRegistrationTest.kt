/*
 * Runs a new user's registration from start to finish under Robolectric against the local test
 * server. It then checks that the app restarts, that the routing leads on, and that the server's
 * state holds this device. The helpers below are shared with the other registration tests.
 * submitPhone launches the app and fills in the phone screen. await and nextStarted poll the main
 * looper until a given fragment or started activity shows up. Each pass advances the looper 50 ms
 * and sleeps 20 ms of real time so that work on other threads can finish, and a pass gives up
 * after 20 seconds with an AssertionError.
 */
package com.zendetra.authy.activities.registration

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendetra.authy.MainActivity
import com.zendetra.authy.R
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.online
import com.zendetra.authy.start.AppStart
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.ui.dialogs.DefaultDialog
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.ui.VerificationPinView
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.time.Duration

// A new user registers through the screens: country and phone, email, the email code, SMS verification with the
// stand-in's code, then the app starts again and routes to the account list.
@RunWith(RobolectricTestRunner::class)
class NewUserRegistrationTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun newUserRegistersThroughTheScreens() {
        online()
        RegisteredUser.playIntegrity()
        // The email code step is an experiment that remote config turns on.
        RegisteredUser.onMainLooper { Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("email_validation_android" to true))) }
        // The country code reaches the phone screen through the fragment result that submitPhone
        // sets, not through a text field.
        val main = submitPhone(44, "7700900601")

        await<RegistrationInputEmailFragment>(main)
        main.findViewById<EditText>(R.id.emailInput).setText("new@example.com")
        main.findViewById<android.view.View>(R.id.createAccount).performClick()

        val email = await<EmailValidationFragment>(main)
        // The code goes straight to the view model instead of being typed, with the user id read
        // from the fragment's arguments.
        email.viewModel.verifyOtp(email.requireArguments().getString("userId")!!, RegisteredUser.lastCode(server, "new@example.com"))

        await<UserVerificationSelectorFragment>(main)
        main.findViewById<android.view.View>(R.id.receiveSms).performClick()
        val pin = await<UserVerificationProcessFragment>(main).requireView().findViewById<VerificationPinView>(R.id.verificationPinView)
        // The phone verification's stand-in logs the code that the SMS carries.
        val sent = { ShadowLog.getLogsForTag("TwilioVerification").lastOrNull()?.msg?.takeIf { pin.editTextList.isNotEmpty() } }
        // sent() stays null until a log entry exists and the PIN view has its boxes, so the loop
        // waits for both or stops at the 20-second limit, after which the !! below fails.
        val until = System.currentTimeMillis() + 20_000
        while (sent() == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // Takes the six digits that end the message, so a message ending in 482913 gives "482913".
        // Fewer trailing digits leave the match null and fail the test.
        val code = Regex("\\d{6}$").find(sent()!!)!!.value
        // Puts one digit in each box, indexing into the code by the box's position.
        pin.editTextList.forEachIndexed { i, e -> e.setText(code[i].toString()) }

        val restart = nextStarted()
        assertEquals(InitializationActivity::class.java.name, restart.component?.className)
        // The server's admin state must contain this device's UUID, read through DeviceHelper2.
        assertTrue(URL("http://127.0.0.1:${server.port()}/admin/state").readText().contains(DeviceHelper2(app).getDeviceUuid()))
        // Launching the restart intent runs the routing, which must start NewTokensActivity next.
        Robolectric.buildActivity(InitializationActivity::class.java, restart).setup()
        assertEquals(NewTokensActivity::class.java.name, nextStarted().component?.className)
    }
}

/** Opens the app on the phone screen, answers the country picker with the code, types the number and submits it. */
internal fun submitPhone(countryCode: Int, phone: String): MainActivity {
    val main = AppStart.launch() as MainActivity
    // The phone screen is the last child fragment of the primary navigation fragment. The !! fails
    // if no navigation host is set.
    val phoneScreen = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    // Sets the result that the country picker would return on the phone screen's parent fragment
    // manager, so no picker UI is opened.
    phoneScreen.parentFragmentManager.setFragmentResult("key.country", bundleOf("extras.country_code" to countryCode))
    main.findViewById<EditText>(R.id.phoneNumberInput).setText(phone)
    main.findViewById<android.view.View>(R.id.submit).performClick()
    return main
}

/** The next activity that the app starts (twenty seconds at most). */
internal fun nextStarted(): Intent {
    val until = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // nextStartedActivity removes the intent it returns, so each call yields a later start.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no activity started")
}

/** Runs the main looper (and Compose frames) until the screen shown is a T, answering "yes" to confirmations. */
internal inline fun <reified T : Fragment> await(main: MainActivity, seconds: Int = 20): T {
    val until = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        (main.supportFragmentManager.findFragmentByTag(DefaultDialog::class.java.toString()) as? DefaultDialog)?.let {
            it.dismissAllowingStateLoss(); it.callback?.onPositiveButtonClicked()
        }
        // The reified T makes the is-check possible. Of the navigation host's children, the last
        // one that matches is returned.
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull { it is T }?.let { return it as T }
        Thread.sleep(20)
    }
    throw AssertionError("${T::class.java.simpleName} not shown")
}
