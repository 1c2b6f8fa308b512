/*
 * Version 42 update task that copies each GoogleAuthApp from the loaded config into an
 * AuthenticatorToken, set field by field through the builder. It then saves the whole list in one
 * call. Tokens are marked as not new, and the upload state becomes uploaded or uploading according
 * to the app's uploaded flag. The original name and the marked-for-deletion date carry over
 * unchanged.
 */
package com.zendetra.authy.storage.migrations;

import android.content.Context;

import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.ConfigLoader;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.StorageUpdateManager;
import com.zendetra.authy.storage.AuthenticatorTokensStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class V42GoogleAuthAppsToAuthenticatorTokensMigration extends StorageUpdateManager.DefaultUpdateTask {

    private Context context;
    private ConfigLoader loader;
    private AuthenticatorTokensStorage storage;

    public V42GoogleAuthAppsToAuthenticatorTokensMigration(Context context, AuthenticatorTokensStorage authenticatorTokensstorage) {
        super(42);
        this.context = context;
        this.loader = new ConfigLoader(context);
        this.storage = authenticatorTokensstorage;
    }

    @Override
    public void runUpdate() {
        Collection<App> googleApps = loader.loadApps().values();
        List<AuthenticatorToken> tokens = new ArrayList<>();
        for (App app : googleApps) {
            if (app instanceof GoogleAuthApp) {
                GoogleAuthApp googleAuthApp = (GoogleAuthApp)app;
                AuthenticatorToken.Builder tokenBuilder = new AuthenticatorToken.Builder(context);
                tokenBuilder
                        .setAccountType(googleAuthApp.getAccountType())
                        .setId(googleAuthApp.getId())
                        .setNew(false)
                        .setName(googleAuthApp.getName())
                        .setDigits(googleAuthApp.getDigits())
                        .setSalt(googleAuthApp.getSalt())
                        .setUploadState(googleAuthApp.isUploaded() ? AuthenticatorToken.UploadState.uploaded : AuthenticatorToken.UploadState.uploading)
                        .setOriginalName(googleAuthApp.getOriginalName())
                        .setDeletionDate(googleAuthApp.getMarkedForDeletionDate())
                        .setAccountType(googleAuthApp.getAccountType());
                // Exactly one secret form is filled. An encrypted app's secret key goes to
                // encryptedSecret; otherwise it goes to decryptedSeed. The other form is set to
                // null explicitly.
                if (googleAuthApp.isEncrypted()) {
                    tokenBuilder
                            .setDecryptedSeed(null)
                            .setEncryptedSecret(googleAuthApp.getSecretKey());
                } else {
                    tokenBuilder
                            .setEncryptedSecret(null)
                            .setDecryptedSeed(googleAuthApp.getSecretKey());
                }

                tokens.add(tokenBuilder.build());
            }
        }
        // Saved as one list, even when it is empty.
        storage.save(tokens);
    }
}
