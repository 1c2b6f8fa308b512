/*
 * Encrypted storage for one SyncPassword. It logs an exception report, without throwing, when the
 * item saved or loaded is null or lacks its encrypted seed or salt.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.util.Log;

public class SyncPasswordStorage extends EncryptedStorage<SyncPassword> {

    public SyncPasswordStorage(Context context) {
        super(context, SyncPassword.class, "com.zendetra.authy.models.sync.SyncPassword");
    }

    @Override
    public void save(SyncPassword item) {
        checkNullability(item);
        super.save(item);
    }

    @Override
    public SyncPassword load() {
        SyncPassword sp = super.load();
        checkNullability(sp);
        return sp;
    }

    /**
     * Checks run in order and stop at the first missing part, so a call sends at most one report.
     * The item is still saved or returned as it is.
     */
    private void checkNullability(SyncPassword syncPassword) {

        if (syncPassword == null) {
            Log.logException(new Throwable("Sync Password is null"));
            return;
        }

        if (syncPassword.getEncryptedSeed() == null) {
            Log.logException(new Throwable("Sync Password Encrypted Seed is null"));
            return;
        }

        if (syncPassword.getSalt() == null) {
            Log.logException(new Throwable("Sync Password Salt is null"));
            return;
        }

    }
}
