package com.zendetra.authy.app_protection

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.ui.dialogs.FingerprintMissingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

// App protection from its settings screen: the PIN is set, the app locks, SecurityCallbacks puts
// PinActivity in front of a protected screen, and the PIN unlocks it.
// The app's clock (MovingFactorCorrector) is instrumented so that it follows the test's clock.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.zendetra.data.time_corrector"])
class AppProtectionTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun lockManager(): LockManager = PinActivity().also { Authy.getDiComponent(app).inject(it) }.lockManager

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T : Activity> next(type: Class<T>): T {
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    // As a user does: a tap on one of the PIN boxes that the screen shows, then the keys.
    private fun type(activity: Activity, pin: String) {
        val boxes = activity.findViewById<ViewGroup>(R.id.pinContainer).children.toList()
        assertTrue(boxes.isNotEmpty() && boxes.all { it.width > 0 })
        boxes.first().performClick()
        for (digit in pin) listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_0 + (digit - '0'))) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun setPinLockAndUnlock() {
        val config = Robolectric.buildActivity(ProtectionPinConfigActivity::class.java).setup().get()
        config.findViewById<SwitchCompat>(R.id.toggleProtectionPin).isChecked = true
        val change = next(ChangePinActivity::class.java)
        type(change, "123456")
        type(change, "123456")
        assertTrue(change.isFinishing)
        val lock = lockManager()
        assertTrue(lock.isConfigured())
        assertFalse(lock.mustAskToken())

        idle(LockManagerAdapter.BLOCK_TIME_SECS + 1L)
        assertTrue(lock.mustAskToken())
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val pin = next(PinActivity::class.java)
        type(pin, "123456")
        assertTrue(pin.isFinishing)
        assertFalse(lock.mustAskToken())
    }

    // From the protection screen: change the PIN (current one first), then turn it off (the PIN
    // screen asks for it and the switch acts on its OK).
    @Test
    fun changeAndDisablePin() {
        lockManager().setPin("123456")
        val config = Robolectric.buildActivity(ProtectionPinConfigActivity::class.java).setup().get()
        config.findViewById<View>(R.id.changePinButton).performClick()
        val change = next(ChangePinActivity::class.java)
        listOf("123456", "654321", "654321").forEach { type(change, it) }
        assertTrue(change.isFinishing)
        assertTrue(lockManager().verifyPin("654321"))

        config.findViewById<SwitchCompat>(R.id.toggleProtectionPin).isChecked = false
        val ask = shadowOf(config).nextStartedActivityForResult
        val pin = Robolectric.buildActivity(PinActivity::class.java, ask.intent).setup().get()
        type(pin, "654321")
        shadowOf(config).receiveResult(ask.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        assertFalse(lockManager().isConfigured())
    }

    // The widget's unlock screen: straight to the accounts while unlocked, the PIN once locked.
    @Test
    fun widgetUnlock() {
        assertTrue(Robolectric.buildActivity(UnlockWidgetActivity::class.java).setup().get().isFinishing)
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("NewTokensActivity"))
        lockManager().setPin("123456")
        idle(LockManagerAdapter.BLOCK_TIME_SECS + 1L)
        val unlock = Robolectric.buildActivity(UnlockWidgetActivity::class.java).setup().get()
        assertFalse(unlock.isFinishing)
        type(unlock, "123456")
        assertTrue(unlock.isFinishing)
        assertFalse(lockManager().mustAskToken())
    }

    @Test
    fun wrongPinCountsTowardLockOut() {
        lockManager().setPin("123456")
        val pin = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val error = pin.findViewById<TextView>(R.id.errorTxt)
        repeat(4) { type(pin, "000000") }
        assertEquals(pin.getString(R.string.unlock_app_msg_pin_did_not_match), error.text.toString())
        type(pin, "123456")
        assertTrue(error.text.toString(), error.text.matches(Regex("4 wrong PINs. Try again in (29|30) sec")))
        assertFalse(pin.isFinishing)
        idle(30)
        type(pin, "123456")
        assertTrue(pin.isFinishing)
        assertEquals(0, lockManager().getFailedAttempts())
    }

    // Ban length by failure count: none for 1-3, 30 s for 4-6, then 60, 300, 900 and 3600 s. A
    // PIN entered while banned is refused and not counted; the time left shows in seconds or
    // minutes; 8 failures lock the PIN; the right PIN after a ban clears the count.
    @Test
    fun lockOutRules() {
        val lock = lockManager()
        val texts = mapOf(30 to "30 sec", 60 to "1 min", 300 to "5 min", 900 to "15 min")
        lock.setPin("123456")
        listOf(0, 0, 0, 30, 30, 30, 60, 300, 900, 3600, 3600).forEachIndexed { i, seconds ->
            assertFalse(lock.verifyPin("000000"))
            assertEquals(i + 1, lock.getFailedAttempts())
            assertEquals(i + 1 >= 8, lock.isProtectionPinLockedByFailedAttempts())
            assertEquals("after ${i + 1} failures", seconds > 0, lock.isBanned())
            if (seconds in 30..900) assertEquals(texts.getValue(seconds), lock.remainingTimeToGetUnbanned())
            if (seconds > 0) {
                idle(seconds - 1L)
                assertFalse(lock.verifyPin("123456"))
                assertEquals(i + 1, lock.getFailedAttempts())
                idle(1)
                assertFalse(lock.isBanned())
            }
        }
        assertTrue(lock.verifyPin("123456"))
        assertEquals(0, lock.getFailedAttempts())
        assertFalse(lock.verifyPin("000000"))
        assertFalse(lock.isBanned())
    }

    // The hour-long ban after ten failures is told as 60 minutes.
    @Test
    fun hourBanShownInMinutes() {
        val lock = lockManager()
        lock.setPin("123456")
        listOf(0, 0, 0, 30, 30, 30, 60, 300, 900).forEach { seconds ->
            assertFalse(lock.verifyPin("000000"))
            idle(seconds.toLong())
        }
        assertFalse(lock.verifyPin("000000"))
        assertEquals("60 min", lock.remainingTimeToGetUnbanned())
    }

    // The app re-locks 60 s after the latest unlock (an unlock restarts the count-down), and
    // never asks for a PIN while none is set.
    @Test
    fun relockCountDown() {
        val lock = lockManager()
        idle(LockManagerAdapter.BLOCK_TIME_SECS + 1L)
        assertFalse(lock.mustAskToken())
        lock.setPin("123456")
        idle(40)
        assertTrue(lock.verifyPin("123456"))
        idle(40)
        assertFalse(lock.mustAskToken())
        idle(20)
        assertTrue(lock.mustAskToken())
        lock.resetPin()
        assertFalse(lock.mustAskToken())
    }

    // The fingerprint option shows, once a PIN is set, only where the device can do biometrics. With
    // none enrolled, turning it on (after the PIN) leaves it off and offers the enrolment settings.
    @Test
    fun biometricsOfferedWhereSupported() {
        lockManager().setPin("123456")
        fun offered() = Robolectric.buildActivity(ProtectionPinConfigActivity::class.java).setup().get()
            .findViewById<View>(R.id.fingerPrintConfigContainer).visibility == View.VISIBLE
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(false)
        assertFalse(offered())
        biometrics.setCanAuthenticate(true)
        assertTrue(offered())

        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) // the shadow answers this status
        assertTrue(offered())
        val config = Robolectric.buildActivity(ProtectionPinConfigActivity::class.java).setup().get()
        config.findViewById<SwitchCompat>(R.id.toggleFingerprint).isChecked = true
        val ask = shadowOf(config).nextStartedActivityForResult
        val pin = Robolectric.buildActivity(PinActivity::class.java, ask.intent).setup().get()
        type(pin, "123456")
        shadowOf(config).receiveResult(ask.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        idle()
        val missing = config.supportFragmentManager.findFragmentByTag(FingerprintMissingDialog::class.java.name) as FingerprintMissingDialog
        assertFalse(lockManager().isFingerprintEnabled())
        missing.goToSettingsButton.performClick()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(app).nextStartedActivity.action)
        idle()
        assertFalse(missing.isAdded)
    }
}
