/*
 * Guards the app behind a PIN and optional biometrics, and keeps the lock state, failed-attempt
 * count and ban deadline in LockStorage. The PIN is also held in AppProtectionRepository, and a
 * PIN found only in LockStorage is copied there after a successful check. Each successful PIN or
 * biometric check clears the lock, resets the failure count and starts a timer that relocks after
 * BLOCK_TIME_SECS. Failed checks record the attempt time and, from the fourth failure on, set a
 * ban deadline that blocks verification until it passes.
 */
package com.zendetra.authy.app_protection

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.models.LockStorage
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import com.zendetra.authy.models.unlock.UnlockMethod
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.Logger
import com.zendetra.common.utils.CountDownProvider
import com.zendetra.data.time_corrector.MovingFactorCorrector
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LockManagerAdapter constructor(
    private val context: Context,
    private val storage: LockStorage,
    private val appProtectionRepository: AppProtectionRepository,
    firebaseAnalytics: FirebaseAnalyticsController,
    override val expectedPinLength: Int
) : LockManager {

    /**
     * Set by the injection in init, so it is ready before updateUnlockPeriod can run.
     */
    @Inject
    lateinit var countDownProvider: CountDownProvider

    /**
     * Kept only in memory, so each new instance with a configured PIN starts locked.
     */
    private var isLocked = true
    private var bannedUntil = 0

    /**
     * Loads the saved ban deadline so a ban outlasts a restart, then injects countDownProvider.
     */
    init {
        bannedUntil = storage.getBannedUntil()
        if (storage.containsPin()) {
            firebaseAnalytics.logPinEnabledAndAndroidAboveLollipop()
        }
        Authy.getComponentBuilder(context).lockModule().inject(this)
    }

    /**
     * With no PIN stored the user is never asked, whatever isLocked holds.
     */
    override fun mustAskToken(): Boolean {
        if (!isConfigured()) return false
        return isLocked
    }

    /**
     * Writes the PIN to both stores, or removes it from the repository on null, then unlocks and
     * starts the relock timer.
     */
    override fun setPin(pin: String?) {
        storage.setPin(pin)

        if (pin != null) appProtectionRepository.setPin(pin)
        else appProtectionRepository.removePin()

        isLocked = false

        storage.setFailedAttempts(0)
        updateUnlockPeriod()
    }

    /**
     * Biometric unlock is turned off with the PIN, in both storage and the repository.
     */
    override fun resetPin() {
        storage.removePin()

        if (appProtectionRepository.isPinConfigured()) appProtectionRepository.removePin()

        disableFingerprint()
    }

    override fun updateUnlockPeriod() {
        if (!isLocked) {
            // When the timer ends after BLOCK_TIME_SECS * 1000 ms (60000 ms), isLocked becomes
            // true again and mustAskToken asks for the PIN.
            countDownProvider.start(BLOCK_TIME_SECS * 1000L) { isLocked = true }
        }
    }

    private fun updateBanPeriod(seconds: Int) {
        // The deadline counts from the last failure time, not from now: a failure at 1000 s with
        // 30 gives 1030.
        bannedUntil = (storage.getFailedAttemptAt() + seconds).toInt()
        storage.setBannedUntil(bannedUntil)
    }

    /**
     * A null or empty stored PIN counts as expectedPinLength, so with no stored PIN no migration
     * is reported.
     */
    override fun getPinLength(): Int =
        storage.getPin()?.let { if (it.isNotEmpty()) it.length else expectedPinLength }
            ?: expectedPinLength

    override fun needsPinMigration(): Boolean {
        // For example, a stored "1234" with expectedPinLength 6 gives 4 != 6, so migration is
        // needed.
        return isConfigured() && getPinLength() != expectedPinLength
    }

    override fun isBanned(): Boolean {
        // Both conditions must hold: resetting the failure count ends a ban even before the
        // deadline.
        return getCurrentTime() < bannedUntil && storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED
    }

    override fun isProtectionPinLockedByFailedAttempts(): Boolean {
        return storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED
    }

    override fun isProtectionPinLockedFromLackOfConnection(): Boolean {
        // Applies only once the lock count of 8 failures is reached and the device is offline.
        return isProtectionPinLockedByFailedAttempts()
                && !NetworkHelper.isOnline(context)
    }

    override fun isConfigured(): Boolean {
        return storage.containsPin()
    }

    /**
     * Formats the remaining seconds through Calendar hour, minute and second fields, rounding a partial
     * minute up. For example, 90 s gives "2" minutes and 45 s gives "45" seconds.
     */
    override fun remainingTimeToGetUnbanned(): String {
        val currentTime = getCurrentTime()
        val secs: Int = bannedUntil - currentTime
        // In UTC, so that a zone offset with minutes (e.g. +05:30) doesn't add to the minutes.
        val c: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        c.setTimeInMillis(secs * 1000L)
        // Hours are folded into minutes, so 3600 s reads HOUR_OF_DAY 1 and MINUTE 0, giving 60
        // minutes.
        val minutes: Int = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)
        val seconds: Int = c.get(Calendar.SECOND)
        return if (minutes > 0) {
            val fixedMinutes: String = if (seconds > 0) (minutes + 1).toString() else minutes.toString()
            context.getString(R.string.minutes, fixedMinutes)
        } else context.getString(R.string.seconds, seconds.toString())
    }

    override fun getFailedAttempts(): Int = storage.getFailedAttempts()

    private fun getCurrentTime(): Int {
        return MovingFactorCorrector.getCurrentTime(TimeUnit.SECONDS).toInt()
    }

    /**
     * The ban check comes first, so attempts made while banned are neither verified nor counted.
     */
    override fun verifyPin(pin: String): Boolean {

        if (isBanned()) {
            Logger.log("User is banned. Skipping verification.")
            return false
        }

        if (appProtectionRepository.isPinConfigured()) {
            return tryToUnlockWithNewStorage(pin)
        }

        return tryToUnlockWithOldStorage(pin)
    }

    private fun tryToUnlockWithNewStorage(pin: String): Boolean {
        return when {
            appProtectionRepository.verifyPin(pin) -> {
                successfulAttempt()
                true
            }
            // If the repository rejects both the entered PIN and the PIN in LockStorage, the two
            // stores disagree and LockStorage decides; otherwise the entry is a plain failure.
            !appProtectionRepository.verifyPin(storage.getPin()) -> {
                Log.logException(IllegalStateException("Pin stored in TwilioSecurity doesn't match"))
                tryToUnlockWithOldStorage(pin)
            }
            else -> {
                failedAttempt()
                false
            }
        }
    }

    private fun tryToUnlockWithOldStorage(pin: String): Boolean {
        val storedPin = storage.getPin()
        return when {
            // With no PIN stored anywhere, verification passes without counting an attempt.
            storedPin == null -> {
                Logger.log("PIN is not configured yet. Skipping verification.")
                true
            }
            pin == storedPin -> {
                successfulAttempt()

                // Copies the PIN into the repository after a match in LockStorage, so later checks
                // go through tryToUnlockWithNewStorage.
                migratePinStorageIfNeeded(storedPin)

                true
            }
            else -> {
                failedAttempt()
                false
            }
        }
    }

    private fun successfulAttempt() {
        isLocked = false
        storage.setFailedAttempts(0)
        updateUnlockPeriod()
    }

    private fun failedAttempt() {
        // The time saved here is what updateBanPeriod adds to, so it must be stored before
        // updateBanPeriodIfNeeded runs.
        val failedAttempts = storage.getFailedAttempts() + 1
        storage.setFailedAttempts(failedAttempts)
        storage.setFailedAttemptAt(getCurrentTime().toLong())
        updateBanPeriodIfNeeded()
    }

    private fun migratePinStorageIfNeeded(storedPin: String) {
        if (!appProtectionRepository.isPinConfigured()) {
            appProtectionRepository.setPin(storedPin)
        }
    }

    override fun resetUnlockMethodIfNeeded() {
        // Clears a leftover unlock method once no PIN is configured.
        if (!isConfigured() && getLastUnlockMethod() != UnlockMethod.none) {
            lastUnlockMethod(UnlockMethod.none)
        }
    }

    private fun updateBanPeriodIfNeeded() {
        if (storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED) {
            when {
                // Failures 4 to 6 ban for 30 s, 7 for 60 s, 8 for 300 s, 9 for 900 s, and 10 or
                // more for 3600 s.
                storage.getFailedAttempts() < 7 -> updateBanPeriod(30)
                storage.getFailedAttempts() < 8 -> updateBanPeriod(60)
                storage.getFailedAttempts() < 9 -> updateBanPeriod(300)
                storage.getFailedAttempts() < 10 -> updateBanPeriod(900)
                storage.getFailedAttempts() > 9 -> updateBanPeriod(3600)
            }
        }
    }

    private fun fingerPrintVerified(): Boolean {
        // Has the same effect as successfulAttempt, so a biometric success also clears the failure
        // count and ends any ban.
        isLocked = false
        storage.setFailedAttempts(0)
        updateUnlockPeriod()
        return true
    }

    override fun enforceProtectionPin() = false

    override fun isFingerprintEnabled(): Boolean {
        return storage.isFingerprintEnabled()
    }

    override fun isFingerprintSupported() = appProtectionRepository.isBiometricSupported()

    override fun hasEnrolledFingerprint() = appProtectionRepository.hasBiometricEnrolled()

    override fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean {
        return isFingerprintEnabled() && isFingerprintSupported() && hasEnrolledFingerprint()
    }

    override fun enableFingerprint(
        fragmentActivity: FragmentActivity,
        biometricType: BiometricHelper.BiometricType,
        success: () -> Unit,
        error: (Int) -> Unit
    ) {
        // The stored fingerprint flag follows the repository's result before the caller's callback
        // runs.
        appProtectionRepository.enableBiometrics(
            fragmentActivity
            , biometricType,
            success = {
                storage.setFingerPrintEnabled(true)
                success()
            },
            error = { errorCode ->
                storage.setFingerPrintEnabled(false)
                error(errorCode)
            })
    }

    override fun disableFingerprint() {
        storage.setFingerPrintEnabled(false)
        appProtectionRepository.disableBiometrics()
    }

    override fun startFingerprintAuthentication(
        fragmentActivity: FragmentActivity,
        success: () -> Unit,
        error: (errorCode: Int) -> Unit
    ) {
        val storedPin = storage.getPin()
        // Moves a PIN held only in LockStorage into the repository before the biometric prompt.
        migratePinStorageIfNeeded(storedPin)

        appProtectionRepository.authenticateBiometrics(
            fragmentActivity,
            success = {
                fingerPrintVerified()
                success()
            },
            error = { errorCode ->
                // Error code 7 turns biometric unlock off
                if (errorCode == 7) {
                    disableFingerprint()
                }
                error(errorCode)
            })
    }

    override fun shouldVerifyBiometrics(): Boolean {
        return isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()
    }

    override fun clear() {
        storage.clear()
    }

    companion object {
        /**
         * The fourth failure starts banning, the eighth marks the PIN locked, and an unlock lasts
         * 60 s.
         */
        private const val MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED = 4
        private const val MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED = 8
        const val BLOCK_TIME_SECS = 60
    }

    override fun lastUnlockMethod(unlockMethod: UnlockMethod) {
        storage.setLastUnlockMethod(unlockMethod.name)
        when (unlockMethod) {
            // Choosing none stores date 0, which getLastUnlockDate also returns when nothing is
            // stored; other methods store the corrected current time in seconds.
            UnlockMethod.none -> storage.setLastUnlockDate(0L)
            else ->
                storage.setLastUnlockDate(
                    MovingFactorCorrector.getCurrentTime(
                        TimeUnit.SECONDS
                    )
                )
        }
    }

    override fun getLastUnlockMethod(): UnlockMethod {
        // A missing or unrecognised stored name becomes UnlockMethod.unknown instead of throwing.
        return try {
            UnlockMethod.valueOf(storage.getLastUnlockMethod())
        } catch (ex: Exception) {
            UnlockMethod.unknown
        }
    }

    override fun getEnabledUnlockMethods(): List<String> {
        // Gives ["pin", "fingerprint"] when biometrics are enabled, supported and enrolled,
        // ["pin"] otherwise, and ["none"] without a PIN.
        val unlockTypes = mutableListOf<String>()
        if (isConfigured()) {
            unlockTypes.add("pin")
            if(isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()){
                unlockTypes.add("fingerprint")
            }
        } else {
            unlockTypes.add("none")
        }
        return unlockTypes
    }

    override fun getLastUnlockDate(): Long {
        // A missing date reads as 0, the same as the value stored for UnlockMethod.none.
        return storage.getLastUnlockDate() ?: 0L
    }
}
