/*
 * Background service that synchronizes authenticator tokens and their assets, running through
 * AsyncTaskService in exponential-backoff mode. startService builds the intent with that mode and
 * starts the service in the foreground. On API 26+, onCreate and run both promote it to a
 * foreground service with a notification. run loads tokens if the in-memory collection is empty,
 * deletes expired ones, then uploads and synchronizes them. It then runs two asset steps whose
 * failures are only logged.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.NotificationHelper;

import javax.inject.Inject;

public class TokensSyncService extends AsyncTaskService<Void> {

    public static String TAG = TokensSyncService.class.getSimpleName();
    /**
     * A fixed id makes repeated startForeground calls from onCreate and run reuse one notification
     * instead of posting a new one.
     */
    private static final int NOTIFICATION_ID = 1545843282;
    /**
     * startService puts this mode in the intent and getMode reports it, so both always agree.
     */
    private static final Mode mode = Mode.EXPONENTIAL_BACKOFF;

    @Inject TokensCollection tokensCollection;
    @Inject AuthyAssetsManager assetsManager;
    @Inject NotificationHelper notificationHelper;

    public TokensSyncService() {
        super("TokensSyncService");
    }

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service launched through startForegroundService must call startForeground soon after
        // starting, so it is done here before run executes.
        startForegroundIfNeeded();
    }

    @Override
    public Void run(Intent intent) throws Exception {
        startForegroundIfNeeded();

        Log.d(TAG, "Synchronizing authenticator tokens");

        // Reload the tokens from disk if needed.
        Log.d(TAG, "Loading tokens from disk");
        // Disk is read only when nothing is in memory, so tokens already loaded are reused rather
        // than reloaded.
        if(tokensCollection.isEmpty()) tokensCollection.loadSync();
        tokensCollection.deleteExpiredTokens();

        // Exceptions from the upload or the synchronize call are not caught here, so they end run
        // before either asset step.
        tokensCollection.uploadAuthenticatorTokens();
        tokensCollection.synchronizeTokens();

        // Each asset step has its own try block, so a failure in the first still lets the second
        // run and the foreground state be cleared.
        try {
            new SyncAuthenticatorAssetsTask(this).run();
        }catch (Exception e){
            Log.e(TAG, "Unable to SyncAuthenticatorAssetsTask", e);
        }

        try {
            assetsManager.sync(tokensCollection);
        } catch (Exception e) {
            Log.e(TAG, "Failed to sync assets", e);
        }

        stopForegroundIfNeeded();
        return null;
    }

    public static void startService(Context context) {
        Intent intent = getIntent(context, TokensSyncService.class, mode);
        ContextCompat.startForegroundService(context.getApplicationContext(), intent);
    }

    @Override
    protected Mode getMode() {
        return mode;
    }

    private void startForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notificationHelper.createDefaultNotification(getString(R.string.synchronizing_tokens)));
        }
    }

    private void stopForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification posted by startForegroundIfNeeded.
            stopForeground(true);
        }
    }
}
