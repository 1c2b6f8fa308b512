/*
 * Syncs the local apps with the server. It sends the IDs of the visible Authy apps, updates or
 * creates apps from the returned configurations, and loads the Google Authenticator tokens. Last,
 * it deletes locally each app that the server reports as deleted. All changes go through the
 * AppManager singleton, which is notified after they are made. The CountHolder is raised by the
 * number of new apps that pass validation.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.CountHolder;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AppDataObject;
import com.zendetra.authy.models.AppIds;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.AuthyApp;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.SyncAppsResponse;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DownloadAppsTask extends BackgroundTask<Void> {

	private CountHolder countHolder;
	private PasswordTimeStampStorage timeStampStorage;
	private String userId;
	private Context context;

	public DownloadAppsTask(DefaultCallback<Void> listener, CountHolder countHolder, Context context, String userId) {
		super(listener);
		this.countHolder = countHolder;
		this.timeStampStorage = new PasswordTimeStampStorage(context);
		this.userId = userId;
		this.context = context;
	}

	@Override
	public Void run() throws Exception {
		DownloadAppsTask.this.downloadApps(userId);
		return null;
	}

	private void downloadApps(String userId) throws Exception {
		Log.i(this.getClass(), "[ DownloadAppsTask ] executing downloadApps()");
		MasterApp master = MasterApp.getInstance();
		AppManager appManager = AppManager.getInstance();

		ArrayList<AuthyApp> knownApps = appManager.getVisibleAuthyApps();

		AppsApi appsApi = ApiContainer.get().getAppsApi();
		// Sending the known IDs lets one response carry both the current configurations and the
		// IDs of apps deleted on the server.
		SyncAppsResponse syncApps = appsApi.syncAuthyApps(userId, master.getUniqueId(), new AppIds(knownApps));

		// A new AppsReponse has been received, so store it.
		ArrayList<App> apps = getWhiteLabelAppsFromAPI(syncApps.getApps());

		apps.addAll(GoogleAuthApp.loadTokensFromAPI(userId, AppManager.getInstance().getGoogleAuthAppIds(), countHolder, timeStampStorage, context));

		// Deletions are applied after the downloaded configurations have been merged.
		removeDeletedApps(syncApps.getDeletedApps());
	}

	private void removeDeletedApps(List<String> appIds) {
		AppManager appManager = AppManager.getInstance();
		for (int i = 0; i < appIds.size(); i++) {
			String appId = appIds.get(i);
			// A null lookup means the app is not held locally, so that ID is skipped.
			AuthyApp app = (AuthyApp) appManager.findById(appId);
			if (app != null) {
				Logger.log("Deleting app %s with id %s", app.name, app.id);
				app.delete();
				appManager.removeApp(app);
				appManager.notifyDataSetChanged();
			}
		}
	}

	private ArrayList<App> getWhiteLabelAppsFromAPI(List<AppDataObject> appResponse) throws JSONException {
		ArrayList<App> apps = new ArrayList<App>();
		int downloadedAppsCounter = 0;
		AppManager appManager = AppManager.getInstance();
		for (int i = 0; i < appResponse.size(); i++) {
			AppDataObject appConfig = appResponse.get(i);
			if (appConfig != null) {
				// validate if the app is already in the app manager, update it.
				String appId = appConfig.getId();
				AuthyApp app = (AuthyApp) appManager.findById(appId);
				// Apps that already exist are updated in place but are not added to the returned
				// list or counted.
				if (app != null) {
					// update the app's config and save it
					app.updateConfig(appConfig.toJson());
					app.saveConfig();
				} else {
					// create a new app
					AuthyApp newApp = new AuthyApp();
					newApp.updateConfig(appConfig.toJson());
					newApp.isNew = true;
					// The app is added to the manager before validation, so an app that fails
					// validateAndLock stays in the manager but is neither saved nor counted.
					appManager.addApp(newApp);

					if (newApp.validateAndLock()) { // add only valid apps.
						apps.add(newApp);
						newApp.saveConfig();
						downloadedAppsCounter += 1;
					} else {
						Logger.log("The downloded app was not valid.");
					}
				}
			}
		}

		appManager.notifyDataSetChanged();
		// Example: four configurations, one matching an existing app and three new ones of which
		// two validate, raise the count by 2.
		countHolder.increaseCount(downloadedAppsCounter);
		return apps;
	}
}
