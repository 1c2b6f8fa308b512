/*
 * Describes the app lock: storing and checking the PIN, timed bans and a lockout after repeated
 * failures, fingerprint unlock, and a record of the last unlock method and its date. Fingerprint
 * results arrive as rx Observables of FingerprintAuthenticationEvent.
 */
package com.zendetra.authy.lock

import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent
import com.zendetra.authy.models.unlock.UnlockMethod
import rx.Observable

interface LockManager {
    fun getExpectedPinLength(): Int
    fun mustAskToken(): Boolean
    fun setPin(pin: String?)
    fun resetPin()
    fun updateUnlockPeriod()
    fun getPinLength(): Int
    fun needsPinMigration(): Boolean
    fun isBanned(): Boolean
    fun isProtectionPinLockedByFailedAttempts(): Boolean
    fun isProtectionPinLockedFromLackOfConnection(): Boolean
    fun isConfigured(): Boolean
    fun remainingTimeToGetUnbanned(): String
    fun getFailedAttempts(): Int
    fun verifyPin(pin: String): Boolean
    fun isFingerprintEnabled(): Boolean
    fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean
    fun setFingerPrintEnabled(enabled: Boolean)
    /**
     * In LockManagerAdapter, validateFingerprint only passes on the helper's events, while
     * authenticateFingerprint also unlocks and clears failures on a SUCCESS event.
     */
    fun validateFingerprint(): Observable<FingerprintAuthenticationEvent>
    fun authenticateFingerprint(): Observable<FingerprintAuthenticationEvent>
    fun clear()
    fun enforceProtectionPin(): Boolean
    fun lastUnlockMethod(unlockMethod: UnlockMethod)
    fun getLastUnlockMethod(): UnlockMethod
    fun getEnabledUnlockMethods(): List<String>
    fun getLastUnlockDate(): Long
    fun resetUnlockMethodIfNeeded()
}
