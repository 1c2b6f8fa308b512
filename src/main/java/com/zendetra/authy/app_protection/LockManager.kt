/*
 * Contract for the app's protection lock. It covers setting, verifying and resetting the PIN, and
 * lockout by failed attempts, by missing connection or by a ban. It also decides whether to check
 * biometrics or ask for a token, handles fingerprint enablement through callbacks, and keeps
 * records of the last unlock.
 */
package com.zendetra.authy.app_protection

import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.models.unlock.UnlockMethod

interface LockManager {

    fun isProtectionPinLockedByFailedAttempts(): Boolean

    fun isProtectionPinLockedFromLackOfConnection(): Boolean

    fun shouldVerifyBiometrics(): Boolean

    fun mustAskToken(): Boolean

    fun isConfigured(): Boolean

    fun setPin(pin: String?)

    fun resetPin()

    fun enforceProtectionPin(): Boolean

    fun verifyPin(pin: String): Boolean

    fun resetUnlockMethodIfNeeded()

    fun lastUnlockMethod(unlockMethod: UnlockMethod)

    fun clear()

    fun updateUnlockPeriod()

    fun remainingTimeToGetUnbanned(): String

    fun isBanned(): Boolean

    fun isFingerprintSupported(): Boolean

    fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean

    fun isFingerprintEnabled(): Boolean

    fun hasEnrolledFingerprint(): Boolean

    /**
     * Reports the outcome through success or an integer error code; without a biometricType
     * argument, the ENABLE mode is used.
     */
    fun enableFingerprint(
        fragmentActivity: FragmentActivity,
        biometricType: BiometricHelper.BiometricType = BiometricHelper.BiometricType.ENABLE,
        success: () -> Unit,
        error: (Int) -> Unit,
    )

    fun disableFingerprint()

    /**
     * Same callback shape as enableFingerprint, but with no mode argument.
     */
    fun startFingerprintAuthentication(
        fragmentActivity: FragmentActivity,
        success: () -> Unit,
        error: ((Int) -> Unit),
    )

    fun needsPinMigration(): Boolean

    fun getEnabledUnlockMethods(): List<String>

    fun getPinLength(): Int

    val expectedPinLength: Int

    fun getLastUnlockDate(): Long

    fun getLastUnlockMethod(): UnlockMethod

    fun getFailedAttempts(): Int
}
