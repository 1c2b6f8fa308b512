/*
 * Guards the app behind a PIN held in KeyStore, with an in-memory lock that relocks after
 * BLOCK_TIME_SECS and a timed ban after repeated wrong PINs. One shared instance is reached
 * through getInstance. Its lock flag, unlock time and failure count live only in memory, while the
 * ban deadline is also written to KeyStore and read back on construction, so a ban survives a
 * restart. Callers check mustAskToken before showing content, pass entered PINs to verifyPin, and
 * call updateUnlockPeriod on activity to push the relock back. All times are whole seconds since
 * the epoch, held in int.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.Logger;

@Deprecated
public class LockManagerOld {

    private static final String BANNED_UNTIL_FIELD = "AUTHY_BANNED_UNTIL";
    public static final int BLOCK_TIME_SECS = 60;
    private static final String PIN_FIELD = "AUTHY_LOCK_PIN";
    private static final String PROTECT_APP_FIELD = "AUTHY_PROTECT_APP";

    private static LockManagerOld instance = null;

    private boolean isLocked;

    private int unlockedAt;

    private int bannedUntil;

    private int failedAttempts;

    private LockManagerOld() {
        isLocked = true;
        unlockedAt = -1;
        bannedUntil = -1;
        failedAttempts = 0;

        try {
            // A null or non-numeric stored value makes parseInt throw, and the fallback of -1
            // means isBanned reports no ban.
            bannedUntil = Integer.parseInt(KeyStore.getInstance().get(BANNED_UNTIL_FIELD));
        } catch (NumberFormatException e) {
            bannedUntil = -1;
        }

    }

    public static synchronized LockManagerOld getInstance() {
        if (instance == null) {
            instance = new LockManagerOld();
        }
        return instance;
    }

    public boolean mustAskToken() {
        boolean mustAsk = false;

        if (isConfigured()) {

            int now = (int) (System.currentTimeMillis() / 1000.0);

            if (!isLocked) {
                // Example: unlocked at 1000, a check at 1060 or later relocks and asks for the
                // PIN, while a check at 1059 does not.
                if ((now - unlockedAt) >= BLOCK_TIME_SECS) {
                    isLocked = true;
                    mustAsk = true;
                }
            } else {
                mustAsk = true;
            }
        }

        return mustAsk;
    }

    public void setPin(String pin) {
        KeyStore.getInstance().securePut(PIN_FIELD, pin);
    }

    public void setProtectApp(boolean protect) {
        KeyStore store = KeyStore.getInstance();
        if (protect) {
            store.securePut(PROTECT_APP_FIELD, "YES");
        } else {
            store.securePut(PROTECT_APP_FIELD, "NO");
        }
    }

    public boolean isProtectingApp() {
        KeyStore store = KeyStore.getInstance();
        String protectingApp = store.secureGet(PROTECT_APP_FIELD);

        return "YES".equals(protectingApp);
    }

    public void resetPin() {
        KeyStore.getInstance().remove(PIN_FIELD);
        setProtectApp(false);
    }

    public void updateUnlockPeriod() {
        // Only refreshes while unlocked, so it can extend an open session but never reopen a
        // locked one.
        if (!isLocked) {
            unlockedAt = (int) (System.currentTimeMillis() / 1000.0);
        }
    }

    private void updateBanPeriod() {
        bannedUntil = (int) (System.currentTimeMillis() / 1000.0) + BLOCK_TIME_SECS;
        KeyStore.getInstance().put(BANNED_UNTIL_FIELD, "" + bannedUntil);
    }

    public boolean isBanned() {
        int currentTime = (int) (System.currentTimeMillis() / 1000.0);
        // Inclusive, so the user is still banned during the exact second of bannedUntil.
        return currentTime <= bannedUntil;
    }

    public boolean isConfigured() {
        return KeyStore.getInstance().contains(PIN_FIELD);
    }

    public int remainingSecondsToGetUnbanned() {
        int currentTime = (int) (System.currentTimeMillis() / 1000.0);
        int seconds = (bannedUntil - currentTime);

        return seconds < 0 ? 0 : seconds;
    }

    public String getPin() {
        String storedPin = KeyStore.getInstance().secureGet(PIN_FIELD);
        return storedPin;
    }

    public boolean verifyPin(String pin) {
        boolean verified = true;
        String storedPin = KeyStore.getInstance().secureGet(PIN_FIELD);
        // With no stored PIN, verification passes and returns true without touching the lock,
        // counter or ban.
        if (storedPin == null) {
            Logger.log("PIN is not configured yet. Skipping verification.");
        } else {
            if (isBanned()) {
                Logger.log("User is banned. Skipping verification.");
                verified = false;
            } else {
                if (pin.equals(storedPin)) {
                    isLocked = false;
                    failedAttempts = 0;
                    updateUnlockPeriod();
                } else {
                    unlockedAt = -1;
                    failedAttempts = failedAttempts + 1;
                    // Every fifth failure in a row (5, 10, 15, ...) starts a fresh 60-second ban.
                    // Only a correct PIN resets the counter, and attempts made while banned are
                    // not counted.
                    if (failedAttempts % 5 == 0) {
                        updateBanPeriod();
                    }
                    verified = false;
                }
            }
        }
        return verified;
    }
}
