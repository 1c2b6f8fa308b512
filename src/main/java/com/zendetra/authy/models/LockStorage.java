/*
 * Separate getters and setters cover the ban end, the failed-attempt count and time, the PIN, the
 * fingerprint flag, and the last unlock date and method, while clear and removePin reset state.
 * The unlock date is a boxed Long, so it can hold null.
 */
package com.zendetra.authy.models;

/**
 * Common interface for storage information for locking the application.
 */
public interface LockStorage {

    int getBannedUntil();

    void setBannedUntil(int bannedUntil);

    int getFailedAttempts();

    void setFailedAttempts(int failedAttempts);

    long getFailedAttemptAt();

    void setFailedAttemptAt(long failedAttemptAt);

    void clear();

    void setFingerPrintEnabled(boolean enabled);

    String getPin();

    void setPin(String pin);

    void removePin();

    boolean containsPin();

    boolean isFingerprintEnabled();

    Long getLastUnlockDate();

    void setLastUnlockDate(Long lastUnlockDate);

    String getLastUnlockMethod();

    void setLastUnlockMethod(String lastUnlockMethod);
}
