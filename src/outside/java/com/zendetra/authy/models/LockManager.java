/*
 * Guards the app behind a stored PIN or a fingerprint, keeping an in-memory lock flag and a
 * 60-second unlock window next to the failure count and ban deadline held in LockStorage. A
 * correct PIN in verifyPin, a new PIN from setPin, or a SUCCESS event from authenticateFingerprint
 * clears the failure count and stamps the unlock time. Each wrong PIN raises the count, and from
 * the fourth failure on it pushes the ban deadline forward. Callers use mustAskToken to decide
 * whether to prompt, and isBanned with remainingTimeToGetUnbanned to show the wait. Ban times use
 * the corrected clock from MovingFactor.Corrector, while the unlock window uses the device clock.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.api.NetworkHelper;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.util.Logger;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class LockManager {

    /**
     * Length of the unlock window in isUnlocked: after an unlock stamp at t, no prompt is needed
     * until t+60 seconds.
     */
    public static final int BLOCK_TIME_SECS = 60;

    /**
     * From this failure count on, the PIN counts as locked by failures and each ban lasts 300
     * seconds or more.
     */
    private static final int MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED = 8;
    private static final int MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED = 4;

    private final int expectedPinLength;
    private final LockStorage storage;
    private final Context context;

    /**
     * Starts locked, so a fresh instance asks for the PIN until something unlocks it.
     */
    private boolean isLocked = true;
    private int unlockedAt = -1;
    /**
     * Restored from storage in the constructor, so a ban outlives the process.
     */
    private int bannedUntil = -1;

    /**
     * Filled by Authy.inject in the constructor, so it is set before validateFingerprint can run.
     */
    @Inject
    FingerprintHelper fingerprintHelper;

    public LockManager(Context context, LockStorage storage, int expectedPinLength) {

        this.storage = storage;
        this.bannedUntil = storage.getBannedUntil();
        this.expectedPinLength = expectedPinLength;
        this.context = context;

        Authy.inject(context, this);
    }

    /**
     * With no PIN stored there is never a prompt. Outside the unlock window this re-locks, so a
     * later fingerprint or PIN is needed to unlock again.
     */
    public boolean mustAskToken() {
        if(!isConfigured()) { return false; }
        if(isUnlocked()) { return false; }
        this.isLocked = true;
        return true;
    }

    public void setPin(final String pin) {
        this.storage.setPin(pin);
        this.isLocked = false;

        this.storage.setFailedAttempts(0);
        updateUnlockPeriod();
    }

    /**
     * Clears the PIN and turns fingerprint off with it, since fingerprint unlocking depends on a
     * configured PIN; the in-memory lock flag is left as it is.
     */
    public void resetPin() {
        storage.removePin();
        setFingerPrintEnabled(false);
    }

    /**
     * Stamps only while unlocked, so calling this on a locked manager never opens the window.
     */
    public void updateUnlockPeriod() {
        if(!this.isLocked) {
            this.unlockedAt = (int)(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Counts from the time of the last failed attempt in storage, not from now, and saves the
     * deadline so the constructor can restore it.
     */
    private void updateBanPeriod(int seconds) {
        this.bannedUntil = (int)(this.storage.getFailedAttemptAt() + seconds);
        this.storage.setBannedUntil(this.bannedUntil);
    }

    public int getPinLength() {
        String pin = this.storage.getPin();
        // Falls back to the expected length when no PIN is set, which keeps needsPinMigration
        // false for a missing PIN.
        return pin == null || pin.isEmpty() ? expectedPinLength : pin.length();
    }

    public int getExpectedPinLength() {
        return expectedPinLength;
    }

    /**
     * Checks if the pin must be updated by verifying the current pin
     * and expected value.
     */
    public boolean needsPinMigration() {
        return isConfigured() && getPinLength() != getExpectedPinLength();
    }

    public boolean isBanned() {
        // Both conditions must hold: once the failure count is reset below 4, the ban ends even if
        // bannedUntil is still in the future.
        return getCurrentTime() < this.bannedUntil && storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED;
    }

    public boolean isProtectionPinLockedByFailedAttempts() {
        return storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED;
    }

    public boolean isProtectionPinLockedFromLackOfConnection() {
        // True only when the failure lock applies and the device is offline.
        return isProtectionPinLockedByFailedAttempts() && !NetworkHelper.isOnline(context);
    }

    public boolean enforceProtectionPin() {
        return false;
    }

    public boolean isConfigured() {
        return this.storage.containsPin();
    }

    public String remainingTimeToGetUnbanned() {
        int currentTime = getCurrentTime();
        // Example: bannedUntil 1125 and now 1000 give 125 seconds. As UTC time that is 00:02:05,
        // so minutes=2 and seconds=5; the leftover seconds round the minutes up, giving the
        // minutes string with "3". At 45 seconds the minutes are 0, so the seconds string with
        // "45" is used.
        int remainingSeconds = this.bannedUntil - currentTime;

        Context context = this.context;
        // UTC so the local zone offset does not leak into the minute field
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(remainingSeconds * 1000L);
        // Hours are folded into minutes, so a 3600-second ban reads 01:00:00 and is shown as 60
        // minutes.
        int remainingMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        remainingSeconds = calendar.get(Calendar.SECOND);

        return
            remainingMinutes > 0
                ? context.getString(R.string.minutes, String.valueOf(remainingSeconds > 0 ? ++remainingMinutes : remainingMinutes))
                : context.getString(R.string.seconds, String.valueOf(remainingSeconds));
    }

    public int getFailedAttempts() {
        return storage.getFailedAttempts();
    }

    private int getCurrentTime() {
        // Corrected time in whole seconds, narrowed to int to match the stored ban and
        // failed-attempt times.
        return (int) MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS);
    }



    /**
     * With no PIN stored this passes without checking. While banned it rejects the PIN without
     * comparing it or counting it. enteredPin must not be null because equals is called on it.
     */
    public boolean verifyPin(String enteredPin) {
        String pin = storage.getPin();

        if(pin == null) {
            Logger.log("PIN is not configured yet. Skipping verification.");
            return true;
        }

        if(isBanned()) {
            Logger.log("User is banned. Skipping verification.");
            return false;
        }

        if(enteredPin.equals(pin)) {
            this.isLocked = false;
            storage.setFailedAttempts(0);
            updateUnlockPeriod();
            return true;
        }

        // Setting -1 puts the unlock window far in the past, so isUnlocked fails until the next
        // successful unlock.
        this.unlockedAt = -1;
        int failedAttempts = storage.getFailedAttempts();
        this.storage.setFailedAttempts(failedAttempts + 1);
        this.storage.setFailedAttemptAt(getCurrentTime());

        // Runs after the count and timestamp are saved, because updateBanPeriod bases the deadline
        // on that stored timestamp.
        updateBanPeriodIfNeeded();

        return false;
    }

    /**
     * Schedule by failure count: under 4 no ban; 4–6 give 30 s; 7 gives 60 s; 8 gives 300 s; 9
     * gives 900 s; 10 or more give 3600 s. Example: the fifth failure at time 1000 sets
     * bannedUntil to 1030.
     */
    private void updateBanPeriodIfNeeded() {
        if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED)
            return;

        if (storage.getFailedAttempts() < 7) {
            updateBanPeriod(30);
        } else if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED) {
            updateBanPeriod(60);
        } else if (storage.getFailedAttempts() < 9) {
            updateBanPeriod(300);
        } else if (storage.getFailedAttempts() < 10) {
            updateBanPeriod(900);
        } else if (storage.getFailedAttempts() > 9) {
            updateBanPeriod(3600);
        }
    }

    /**
     * Same effect as a correct PIN: unlocks, clears failures and starts the unlock window.
     */
    private boolean fingerPrintVerified() {
        this.isLocked = false;
        storage.setFailedAttempts(0);
        updateUnlockPeriod();
        return true;
    }

    //FINGERPRINT
    public boolean isFingerPrintEnabled() { return storage.isFingerprintEnabled(); }

    public void setFingerPrintEnabled(boolean enable) { storage.setFingerPrintEnabled(enable); }

    public Observable<FingerprintAuthenticationEvent> validateFingerprint() {
        return fingerprintHelper.authenticate();
    }

    /**
     * The unlock side effect runs only for SUCCESS events as they reach a subscriber; all other
     * events pass through unchanged.
     */
    public Observable<FingerprintAuthenticationEvent> authenticateFingerprint() {

        return validateFingerprint()
            .doOnNext(new Action1<FingerprintAuthenticationEvent>() {
                @Override
                public void call(FingerprintAuthenticationEvent fingerprintAuthenticationEvent) {
                    if(fingerprintAuthenticationEvent.getState() == FingerprintAuthenticationState.SUCCESS) {
                        fingerPrintVerified();
                    }
                }
            });
    }

    public void clear() {
        storage.clear();
    }

    protected boolean isUnlocked() {
        // Example: unlockedAt 1000 stays unlocked at now=1059 and becomes locked at 1060.
        int now = (int)(System.currentTimeMillis() / 1000);
        return !this.isLocked && (now - this.unlockedAt < BLOCK_TIME_SECS);
    }

}
