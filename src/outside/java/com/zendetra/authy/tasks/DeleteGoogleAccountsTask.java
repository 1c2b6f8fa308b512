package com.zendetra.authy.tasks;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.util.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * DeleteGoogleAccountsTask: Delete Google Accounts tokens from server
 *
 * The {@link DeleteGoogleAccountsTask#run} method will iterate over the given {@link GoogleAuthApp}
 * models and will delete them from the server if they were marked for deletion and if they were
 * marked more than 48 hours ago or are encrypted.
 * Apps that were never uploaded are only reported as removed.
 *
 */
public class DeleteGoogleAccountsTask extends BackgroundTask<List<GoogleAuthApp>> {
	private final String userId;
	private AppsApi appsApi;
	private Collection<GoogleAuthApp> googleAuthApps;
	private final List<GoogleAuthApp> removedApps;

	public DeleteGoogleAccountsTask(String userId,
									DefaultCallback<List<GoogleAuthApp>> callback,
									Collection<GoogleAuthApp> googleAuthApps) {
		super(callback);
		this.userId = userId;
		this.googleAuthApps = googleAuthApps;
		this.removedApps = new ArrayList<>();
	}

	/**
	 * The apps marked for deletion are queried when the task is built, not when it runs.
	 */
	public DeleteGoogleAccountsTask(String userId) {
		this(userId,
			getCallback(),
			AppManager.getInstance().getMarkedForDeleteApps());
	}

	/**
	 * Deletes the Google Accounts that are due for deletion and
	 * is the actual implementation of {@link com.zendetra.authy.api.BackgroundTask#run}
	 * @return list of {@link GoogleAuthApp} removed
	 */
	@Override
	public List<GoogleAuthApp> run() throws Exception {
		int tokenId;
		appsApi = ApiContainer.get().getAppsApi();
		for(GoogleAuthApp app: googleAuthApps){
			Date deletionDate = app.getMarkedForDeletionDate();
			long deltaTime = 172800L;//48 hours in seconds
			tokenId = app.getUniqueId();
			boolean isEncrypted = app.isEncrypted();
			boolean isMarkedForDeletion = app.isMarkedForDeletion();
			// The comparison is >=, so a mark exactly 48 hours (172800 seconds) old already counts
			// as due.
			boolean isOlderThan48h = DateHelper.dateDiffInSeconds(deletionDate, new Date()) >= deltaTime;
			boolean isUploaded = app.isUploaded();
			// Encrypted apps skip the 48-hour wait. Apps that are not marked are never candidates,
			// whatever their age.
			boolean isDeletionCandidate = isMarkedForDeletion && (isOlderThan48h || isEncrypted);

			// A never-uploaded app has nothing on the server, so it is reported as removed without
			// an API call.
			if (isDeletionCandidate && !isUploaded) {
				removedApps.add(app);
				continue;
			}

			if (isDeletionCandidate && isUploaded) {
				boolean deleted = false;
				try {
					appsApi.deleteGoogleAuthenticatorToken(userId, tokenId);
					deleted = true;
				} catch (Exception e) {
					//DO NOTHING
				}

				// Only a server delete that did not throw adds the app. A failed one is left out
				// of the result, so the callback keeps it locally.
				if (deleted) {
					removedApps.add(app);
				}
			}
		}
		return removedApps;
	}

	public void setGoogleAuthApps(Collection<GoogleAuthApp> googleAuthApps) {
		this.googleAuthApps = googleAuthApps;
	}

	/**
	 * Deletes each reported app locally and drops it from AppManager, then notifies listeners even
	 * when the list is empty.
	 */
	private static DefaultCallback<List<GoogleAuthApp>> getCallback(){
		return new DefaultCallback<List<GoogleAuthApp>>() {
			@Override
			public void onSuccess(List<GoogleAuthApp> appsDeleted) {
				AppManager appManager = AppManager.getInstance();
				if (appsDeleted.size() > 0) {
					for (GoogleAuthApp googleAuthApp : appsDeleted) {
						googleAuthApp.delete();
						appManager.removeApp(googleAuthApp);
					}
				}
				appManager.notifyDataSetChanged();
			}
			@Override
			public void onFail(Throwable throwable) {
				//Do-nothing
			}
		};
	}
}
