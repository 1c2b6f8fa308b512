/*
 * Implements the app lock on top of LockStorage, with an in-memory locked flag plus a persisted
 * failure count, failure time and ban deadline, all in seconds. A matching PIN or a fingerprint
 * SUCCESS unlocks, resets failures to zero and starts a 60-second countdown that locks again. Each
 * wrong PIN raises the failure count and may push the ban deadline further out. The countdown
 * provider and fingerprint helper are injected in init, so nothing may use them before
 * construction finishes.
 */
package com.zendetra.authy.lock

import android.content.Context
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.models.LockStorage
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState
import com.zendetra.authy.models.fingerprint.FingerprintHelper
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.models.unlock.UnlockMethod
import com.zendetra.authy.util.Logger
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class LockManagerAdapter(private val context: Context, private val storage: LockStorage, private val expectedPinLength: Int) :
    LockManager {

    companion object {
        const val BLOCK_TIME_SECS = 60
        private const val MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED = 4
        private const val MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED = 8
    }

    /**
     * Starts locked on every new instance, so a new instance asks again until the PIN or a
     * fingerprint unlocks it.
     */
    private var isLocked = true
    /**
     * Read once from storage; it is changed only by updateBanPeriod, which also writes it back.
     */
    private var bannedUntil = storage.getBannedUntil()

    init {
        Authy.getComponentBuilder(context).lockModule().inject(this)
    }

    @Inject lateinit var countDownProvider: CountDownProvider
    @Inject lateinit var fingerprintHelper: FingerprintHelper

    override fun getExpectedPinLength() = expectedPinLength

    override fun mustAskToken(): Boolean {
        // With no stored PIN there is nothing to ask for, whatever isLocked says.
        if (!isConfigured()) return false
        return isLocked
    }

    override fun setPin(pin: String?) {
        storage.setPin(pin)
        isLocked = false
        storage.setFailedAttempts(0)
        // Runs after isLocked is cleared, because updateUnlockPeriod starts the relock timer only
        // while unlocked.
        updateUnlockPeriod()
    }

    override fun resetPin() {
        storage.removePin()
        // The stored PIN is removed but isLocked keeps its value.
        setFingerPrintEnabled(false)
    }

    override fun updateUnlockPeriod() {
        if (!isLocked) {
            // Each call replaces any running timer, so every unlock starts a fresh 60 000 ms
            // period.
            countDownProvider.start(1000 * 60.toLong()) { isLocked = true }
        }
    }

    private fun updateBanPeriod(seconds: Int) {
        // The ban counts from the time of the last failure, not from now: a failure at 1000 with
        // 30 seconds gives 1030.
        bannedUntil = (storage.getFailedAttemptAt() + seconds).toInt()
        storage.setBannedUntil(bannedUntil)
    }

    override fun getPinLength(): Int {
        val pin = storage.getPin()
        // An empty or missing PIN falls back to the expected length.
        return if (pin != null && pin.isNotEmpty()) pin.length else getExpectedPinLength()
    }

    /**
     * For example, a stored 4-digit PIN with an expected length of 6 needs migration.
     */
    override fun needsPinMigration() = isConfigured() && getPinLength() != getExpectedPinLength()

    override fun isBanned() =
        (getCurrentTime() < bannedUntil && storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED)

    override fun isProtectionPinLockedByFailedAttempts(): Boolean =
        storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED

    override fun isProtectionPinLockedFromLackOfConnection(): Boolean =
        isProtectionPinLockedByFailedAttempts() && !NetworkHelper.isOnline(context)

    override fun isConfigured() = storage.containsPin()

    override fun remainingTimeToGetUnbanned(): String {
        val currentTime = getCurrentTime()
        // The UTC calendar splits the remaining seconds into hour, minute and second fields, with
        // hours counted as minutes. For example, 90 gives "2" minutes (rounded up) and 45 gives "45" seconds.
        val secondsRemaining = bannedUntil - currentTime
        val timer = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        timer.timeInMillis = secondsRemaining * 1000L
        val minutes = timer.get(Calendar.HOUR_OF_DAY) * 60 + timer.get(Calendar.MINUTE)
        val seconds = timer.get(Calendar.SECOND)

        // A partial minute rounds up, so the minutes string is never less than the real time left.
        return if (minutes > 0) {
            context.getString(R.string.minutes, (if (seconds > 0) minutes + 1 else minutes).toString())
        } else {
            context.getString(R.string.seconds, seconds.toString())
        }
    }

    override fun getFailedAttempts() = storage.getFailedAttempts()

    private fun getCurrentTime(): Int {
        val currentTime = MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS)
        return currentTime.toInt()
    }

    override fun verifyPin(pin: String): Boolean {

        val storedPin = storage.getPin()
        if (storedPin == null) {
            Logger.log("PIN is not configured yet. Skipping verification.")
            // An unconfigured PIN lets any input pass.
            return true
        }

        if (isBanned()) {
            Logger.log("User is banned. Skipping verification.")
            // While banned, a wrong PIN neither counts as a failure nor moves the deadline.
            return false
        }

        if (pin == storedPin) {
            isLocked = false
            storage.setFailedAttempts(0)
            updateUnlockPeriod()
            return true
        }
        storage.setFailedAttempts(storage.getFailedAttempts() + 1)
        // The failure time is written before the ban is worked out, because updateBanPeriod
        // measures from it.
        storage.setFailedAttemptAt(getCurrentTime())
        updateBanPeriodIfNeeded()

        return false
    }

    override fun resetUnlockMethodIfNeeded() {
        // Setting none also stores a last unlock date of 0.
        if(!isConfigured() && getLastUnlockMethod() != UnlockMethod.none) lastUnlockMethod(UnlockMethod.none)
    }

    // The ban gets longer as the number of failed attempts grows.
    private fun updateBanPeriodIfNeeded() {
        // Bans start at 4 failures, the same as MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED: 4 to 6 give
        // 30 s, 7 gives 60 s, 8 gives 5 min, 9 gives 15 min and 10 or more give an hour.
        if (storage.getFailedAttempts() < 4) return
        if (storage.getFailedAttempts() < 7) {
            updateBanPeriod(30)
            return
        }
        if (storage.getFailedAttempts() < 8) {
            updateBanPeriod(60)
            return
        }
        if (storage.getFailedAttempts() < 9) {
            updateBanPeriod(5 * 60)
            return
        }
        if (storage.getFailedAttempts() < 10) {
            updateBanPeriod(15 * 60)
            return
        }
        if (storage.getFailedAttempts() > 9) {
            updateBanPeriod(60 * 60)
            return
        }
    }

    private fun fingerPrintVerified(): Boolean {
        // Same unlock steps as a matching PIN.
        isLocked = false
        storage.setFailedAttempts(0)
        updateUnlockPeriod()
        return true
    }

    override fun isFingerprintEnabled() = storage.isFingerprintEnabled()

    override fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean {
        val isFingerprintSupported = fingerprintHelper.isFingerprintSupported()
        val fingerprintsEnrolled = fingerprintHelper.hasEnrolledFingerprints()
        val isEnabled = isFingerprintEnabled()

        return (isEnabled && isFingerprintSupported && fingerprintsEnrolled)
    }

    override fun setFingerPrintEnabled(enabled: Boolean) = storage.setFingerPrintEnabled(enabled)

    override fun validateFingerprint() = fingerprintHelper.authenticate()

    /**
     * Only SUCCESS events unlock; every event, whatever its state, is still passed downstream
     * unchanged.
     */
    override fun authenticateFingerprint() = validateFingerprint().doOnNext { (state) ->
        when (state) {
            FingerprintAuthenticationState.SUCCESS -> {
                fingerPrintVerified()
            }
        }
    }

    override fun clear() {
        storage.clear()
    }

    override fun lastUnlockMethod(unlockMethod: UnlockMethod) {
        storage.setLastUnlockMethod(unlockMethod.name)

        when (unlockMethod) {
            // none clears the date to 0; any other method stores the current corrected time in
            // seconds.
            UnlockMethod.none -> storage.setLastUnlockDate(0)
            else -> {
                storage.setLastUnlockDate(MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS))
            }
        }
    }

   override fun getLastUnlockMethod() = try {
        // A missing value throws on !! and an unknown name throws in valueOf; both end as
        // UnlockMethod.unknown.
        UnlockMethod.valueOf(storage.getLastUnlockMethod()!!)
    } catch (e: Exception) {
        UnlockMethod.unknown
    }

    override fun getEnabledUnlockMethods(): MutableList<String> {
        val enabledUnlockMethods = mutableListOf<String>()
        // Gives pin, pin plus fingerprint, or just none when no PIN is set.
        if (isConfigured()) {
            enabledUnlockMethods.add(UnlockMethod.pin.name)
            if (isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()) {
                enabledUnlockMethods.add(UnlockMethod.fingerprint.name)
            }
        } else {
            enabledUnlockMethods.add(UnlockMethod.none.name)
        }
        return enabledUnlockMethods
    }

    override fun getLastUnlockDate(): Long {
        // A missing date is reported as 0, the value lastUnlockMethod stores for none.
        return if (storage.getLastUnlockDate() != null)
            storage.getLastUnlockDate()!!
        else 0
    }

    /**
     * This implementation never enforces the protection PIN, but the class is open, so a subclass
     * can override this.
     */
    override fun enforceProtectionPin(): Boolean = false
}
