/*
 * Persists the app-lock settings (PIN, fingerprint flag, failed-attempt count and time, ban end,
 * last unlock method and date) as one Lock record in encrypted storage. Every getter loads the
 * whole record and reads one field. Every setter loads it, changes one field and saves the whole
 * record back, so the other fields keep their stored values. When nothing is stored yet, callers
 * see a fresh Lock with its defaults.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.models.unlock.UnlockMethod;
import com.zendetra.authy.storage.EncryptedStorage;
import com.google.gson.annotations.SerializedName;

public class LockStorageAdapter extends EncryptedStorage<LockStorageAdapter.Lock> implements LockStorage {

    /**
     * Passed together with Lock.class to the EncryptedStorage constructor to identify where the
     * record is kept.
     */
    public static final String STORAGE_LOCATION = "com.zendetra.authy.models.LockManager$Lock";

    public LockStorageAdapter(Context context) {
        super(context, Lock.class, STORAGE_LOCATION);
    }

    @Override
    public Lock load() {
        // A null from storage means no record exists yet, and returning a default Lock here lets
        // every accessor below use the result without a null check.
        Lock lock = super.load();
        return lock != null ? lock : new Lock();
    }

    @Override
    public String getPin() {
        Lock lock = load();
        return lock.pin;
    }

    @Override
    public boolean containsPin() {
        Lock lock = load();
        // A fresh Lock has a null pin, so this stays false until setPin stores a non-null value,
        // and turns false again after removePin.
        return lock.pin != null;
    }

    @Override
    public int getBannedUntil() {
        Lock lock = load();
        return lock.bannedUntil;
    }

    @Override
    public void setBannedUntil(int bannedUntil) {
        Lock lock = load();
        lock.bannedUntil = bannedUntil;
        save(lock);
    }

    @Override
    public void removePin() {
        Lock lock = load();
        lock.pin = null;
        save(lock);
    }

    @Override
    public void setPin(String pin) {
        Lock lock = load();
        lock.pin = pin;
        save(lock);
    }

    @Override
    public boolean isFingerprintEnabled() {
        Lock lock = load();
        return lock.fingerPrintEnabled;
    }

    @Override
    public void setFingerPrintEnabled(boolean enable) {
        Lock lock = load();
        lock.fingerPrintEnabled = enable;
        save(lock);

    }

    @Override
    public void setFailedAttempts(int attempts) {
        Lock lock = load();
        lock.failedAttempts = attempts;
        save(lock);
    }

    @Override
    public int getFailedAttempts() {
        Lock lock = load();
        return lock.failedAttempts;
    }

    @Override
    public void setFailedAttemptAt(long time) {
        Lock lock = load();
        lock.lastAttemptFailedAt = time;
        save(lock);
    }

    @Override
    public long getFailedAttemptAt() {
        Lock lock = load();
        return lock.lastAttemptFailedAt;
    }

    @Override
    public void setLastUnlockMethod(String method) {
        Lock lock = load();
        lock.lastUnlockMethod = method;
        save(lock);
    }

    @Override
    public String getLastUnlockMethod() {
        Lock lock = load();
        return lock.lastUnlockMethod;
    }

    @Override
    public Long getLastUnlockDate() {
        Lock lock = load();
        return lock.lastUnlockDate;
    }

    @Override
    public void setLastUnlockDate(Long timeMS) {
        Lock lock = load();
        lock.lastUnlockDate = timeMS;
        save(lock);
    }

    /**
     * These defaults apply whenever no record is stored: bannedUntil -1, fingerprint off, zero
     * failed attempts, zero failure time and unlock date, and an unlock method named after
     * UnlockMethod.none.
     */
    public class Lock {
        @SerializedName("pin")
        private String pin;
        @SerializedName("bannedUntil")
        private int bannedUntil = -1;
        @SerializedName("fingerPrintEnabled")
        private boolean fingerPrintEnabled = false;
        private int failedAttempts = 0;
        private long lastAttemptFailedAt;
        private String lastUnlockMethod = UnlockMethod.none.name();
        private Long lastUnlockDate = Long.valueOf(0);
    }
}
