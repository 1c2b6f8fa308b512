package com.zendetra.authy.tasks;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.crypto.CryptoHelper;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.GoogleAuthConfig;

/**
 * UploadGoogleAccountsTask: Upload {@link GoogleAuthApp} accounts to the server
 *
 * This Task will iterate over all {@link GoogleAuthApp} models held by the AppManager
 * and upload those not yet uploaded or marked for re-upload. To do this it needs to be
 * provided with the user's Authy ID, user_id.
 * Secrets that are not already encrypted are encrypted with AES using the backups password.
 *
 */
public class UploadGoogleAccountsTask extends BackgroundTask<Void> {
	private AppsApi appsApi;
    private final Long timestamp;
    private final String userId;
    private final boolean forceUpload;

    public UploadGoogleAccountsTask(Long timestamp, String userId, boolean forceUpload){
        super(new VoidDefaultCallback<>());
        this.timestamp = timestamp;
        this.userId = userId;
        this.forceUpload = forceUpload;
    }

    public UploadGoogleAccountsTask(Long timestamp, String userId){
        this(timestamp, userId, false);
    }

	/**
	 * run the actual method in the background running {@link #updateGoogleAuthApp(GoogleAuthApp, String, String)}
	 * for upload
	 * @return null
	 */
	@Override
	public Void run() throws Exception{
        appsApi = ApiContainer.get().getAppsApi();
		uploadGoogleAccounts();
        return null;
	}

	/**
	 * Loop over all GoogleAuthApps loaded and upload their tokens to the API servers
	 * only if the backups sync is enabled (unless is forced)
	 */
	private void uploadGoogleAccounts() throws Exception{
		// forceUpload uploads even when backups are disabled.
		if (GoogleAuthConfig.areBackupsEnabled() || forceUpload) {
			for (GoogleAuthApp googleApp: AppManager.getInstance().getGoogleApps()) {
				// Apps marked for deletion are never uploaded or re-uploaded.
				if (googleApp.isMarkedForDeletion()) continue;

				if (!googleApp.isUploaded()) {
					// The salt is generated before getEncryptedSeed, so the secret is encrypted
					// with the same salt that is sent.
					googleApp.generateSalt();
					updateGoogleAuthApp(googleApp, timestamp + "", userId);
					// The flag is set and saved only after updateGoogleAuthApp returns. If it
					// throws, the loop and run end and the app stays not uploaded.
					googleApp.setUploaded(true);
					googleApp.saveConfig();
					AppManager.getInstance().notifyDataSetChanged();
				} else if (googleApp.isMarkForReupload()){
					googleApp.generateSalt();
					updateGoogleAuthApp(googleApp, timestamp + "", userId);
					googleApp.setMarkForReupload(false);
					googleApp.saveConfig();
					AppManager.getInstance().notifyDataSetChanged();
				}
			}
		}
	}


	/**
	 * Upload the {@link GoogleAuthApp}'s attributes and its encrypted secret (the google
	 * authenticator key itself) to Authy servers.
	 * @param timestamp timestamp sent along with the token
	 * @param userId the AuthyID of the user is being update
	 */
	public Void updateGoogleAuthApp(GoogleAuthApp app, String timestamp, String userId) throws Exception {
		String encryptedSeed = getEncryptedSeed(app);

        return appsApi.updateGoogleAuthApp(
                userId,
                app.getName(),
                app.getUniqueId(),
                app.getAccountType(),
                encryptedSeed,
                app.getSalt(),
                timestamp,
                app.getOriginalName(),
                app.getDigits()
			);
	}

	/**
	 * Returns the secret as is when the app is already encrypted, otherwise
	 * encrypts it with AES using the backups password and the app's salt, in Base64.
	 */
	public String getEncryptedSeed(GoogleAuthApp app) {
		String encryptedSeed;
		if (app.isEncrypted) {
			encryptedSeed = app.getSecretKey();
		} else {
			encryptedSeed = CryptoHelper.AESEncryptToBase64(GoogleAuthConfig.getPassword(), app.getSalt(), app.getSecretKey());
		}

		return encryptedSeed;
	}
}
