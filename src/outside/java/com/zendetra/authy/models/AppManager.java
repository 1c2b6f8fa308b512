/*
 * Keeps a process-wide registry of App objects split into an encrypted and an unencrypted
 * synchronized set. addApp places each app according to isEncrypted and rejects one already
 * present by equality or id. The registry is filled lazily from ConfigLoader when the unencrypted
 * set is empty, and decryptAllApps moves apps from the encrypted set into the unencrypted one.
 * Most queries work on a fresh copy from getAllApps, and changes reach listeners through
 * notifyDataSetChanged on the UI thread.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.crypto.CryptoHelper;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DateHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class AppManager {
	private static AppManager instance;

	public interface OnAppsChangedListener {
		void onAppsChanged(Collection<App> apps);
	}

	private App selectedApp;
	private ConfigLoader configLoader;
	/**
	 * A HashSet, so registering the same listener twice keeps one entry and it is called once per
	 * notification.
	 */
	private final Collection<OnAppsChangedListener> listeners;

	/**
	 * Apps added through addApp appear in at most one of these sets, and no two of them share an
	 * id.
	 */
	private final Collection<App> unencryptedAppList;
	private final Collection<App> encryptedAppList;


	private AppManager(Context context) {
		listeners = new HashSet<OnAppsChangedListener>();
		unencryptedAppList = Collections.synchronizedCollection(new HashSet<App>());
		encryptedAppList = Collections.synchronizedCollection(new HashSet<App>());
		configLoader = new ConfigLoader(context);
	}

	public void addOnAppChangedListener(OnAppsChangedListener listener) {
		listeners.add(listener);
	}

	public void removeAppChangedListener(OnAppsChangedListener listener) {
		listeners.remove(listener);
	}

	public Collection<OnAppsChangedListener> getListeners() {
		return listeners;
	}

	/**
	 * Runs on the calling thread and hands every listener the same snapshot, taken before the
	 * loop.
	 */
	public void notifyListeners() {
		final Collection<App> apps = getAllApps();

		for (OnAppsChangedListener listener : listeners) {
			listener.onAppsChanged(apps);
		}
	}

	public Collection<GoogleAuthApp> getMarkedForDeleteApps() {
		final Collection<GoogleAuthApp> result = new ArrayList<GoogleAuthApp>();

		for (App app : getAllApps()) {
			if (app instanceof GoogleAuthApp && app.isMarkedForDeletion()) {
				result.add((GoogleAuthApp) app);
			}
		}

		return result;
	}

	/**
	 * An app marked for deletion qualifies if it is encrypted or if at least 172800 seconds have
	 * passed since it was marked. Marked 50 hours ago is 180000 seconds and qualifies; marked 47
	 * hours ago is 169200 seconds and does not, unless the app is encrypted.
	 */
	public Collection<GoogleAuthApp> getReadyForDeleteApps() {
		final Collection<GoogleAuthApp> result = new ArrayList<GoogleAuthApp>();

		for (GoogleAuthApp app : getMarkedForDeleteApps()) {
			final Date deletionDate = app.getMarkedForDeletionDate();
			// two days, in seconds
			final long deltaTime = 172800L;
			final boolean isEncrypted = app.isEncrypted();
			final boolean isMarkedForDeletion = app.isMarkedForDeletion();
			final boolean isExpired = DateHelper.dateDiffInSeconds(deletionDate, new Date()) >= deltaTime;

			if (isMarkedForDeletion && (isEncrypted || isExpired)) {
				result.add(app);
			}
		}

		return result;
	}

	/**
	 * Does nothing while either set holds an app, so a reload needs clear first. The loaded order
	 * is lost once apps land in the hash sets; getAllAppsSorted restores an order from App's
	 * comparison.
	 */
	public void loadAndAddAppsFromConfig() {
		Logger.log("Loading apps from config");

		if (count() > 0) {
			Logger.log("App list is already loaded.");
		} else {
			final LinkedHashMap<String, App> localApps = configLoader.loadApps();
			final ArrayList<App> sortedApps = new ArrayList<App>(localApps.values());
			addApps(sortedApps);

			notifyDataSetChanged();
		}
	}

	public ArrayList<String> getGoogleAuthAppIds() {
		ArrayList<String> resultSet = new ArrayList<String>();
		for (GoogleAuthApp app : getGoogleApps()) {
			resultSet.add(app.id);
		}
		return resultSet;
	}


	/**
	 * Returns the live synchronized collection, not a copy, so callers that iterate it must
	 * synchronize on it themselves. A load is attempted only when this set is empty, and it is
	 * skipped if encrypted apps exist.
	 */
	public Collection<App> getUnencryptedApps() {
		if (unencryptedAppList.isEmpty()) {
			loadAndAddAppsFromConfig();
		}
		return unencryptedAppList;
	}

	public Collection<App> getEncryptedApps() {
		Collection<App> result = new ArrayList<App>();
		for (App app : getAllApps()) {
			if (app.isEncrypted()) {
				result.add(app);
			}
		}
		return result;
	}

	public void addApps(List<App> apps) {
		for (final App app : apps) {
			addApp(app);
		}
	}

	/**
	 * Costs time linear in the number of apps, because contains scans a full copy of both sets.
	 */
	public void addApp(App app) {
		if (!contains(app)) {
			if (app.isEncrypted()) {
				encryptedAppList.add(app);
			} else {
				unencryptedAppList.add(app);
			}
		}
	}

	/**
	 * Matches on equals or on an equal id. application must be non-null, and a different object
	 * with a known id still counts as present.
	 */
	public boolean contains(App application) {
		for (App app : getAllApps()) {
			if (app.equals(application) || app.id.equals(application.id)) {
				return true;
			}
		}

		return false;
	}

	public void removeApp(App app) {
		unencryptedAppList.remove(app);
		encryptedAppList.remove(app);
	}

	/**
	 * Persists the change through saveConfig but does not notify listeners.
	 */
	public void unDeleteApp(GoogleAuthApp app) {
		app.unmarkForDeletion();
		app.saveConfig();
	}

	/**
	 * Walks apps in sorted order and returns the first one that is neither encrypted nor marked
	 * for deletion, or null.
	 */
	public App findFirstSelectableApp() {
		Collection<App> apps = getAllAppsSorted();

		for (App app : apps) {
			if (!app.isEncrypted() && !app.isMarkedForDeletion()) {
				return app;
			}
		}

		return null;
	}

	/**
	 * Looks only in the unencrypted set, so an encrypted app is never found here.
	 */
	public App findById(String id) {
		for (App app : unencryptedAppList) {
			if (app.id.equals(id)) {
				return app;
			}
		}

		return null;
	}
	
	public App findByUniqueId(int id) {
		for (App app : getAllApps()) {
			if (app.getUniqueId() == id) {
				return app;
			}
		}

		return null;
	}

	public Collection<App> getVisibleApps() {
		return unencryptedAppList;
	}

	public List<App> getValidApps() {
		List<App> result = new ArrayList<App>();

		for (App app : unencryptedAppList) {
			if (!app.isEncrypted() && !app.isMarkedForDeletion()) {
				result.add(app);
			}
		}
		return result;
	}

	public ArrayList<AuthyApp> getVisibleAuthyApps() {
		ArrayList<AuthyApp> authyApps = new ArrayList<AuthyApp>();
		for (final App app : getVisibleApps()) {
			if (app instanceof AuthyApp) {
				authyApps.add((AuthyApp) app);
			}
		}
		return authyApps;
	}

	/**
	 * Builds a short fingerprint of the visible apps. Each app contributes its internal id
	 * followed by its name, and the strings are sorted so set order does not matter. The version 2
	 * is appended last, and the first 8 characters of the SHA-256 text are returned. Ids a7 and b1
	 * with names Mail and Bank give a7Mailb1Bank2 before hashing.
	 */
	public String getSha256OfVisibleApps() {
		final ArrayList<String> sortedIds = new ArrayList<String>();
		final String version = "2";
		for (App app : getVisibleApps()) {
			sortedIds.add(app.getInternalId() + app.name);
		}

		Collections.sort(sortedIds);
		sortedIds.add(version);
		String allIds = new String();
		for (String id : sortedIds) {
			allIds += id;
		}

		return CryptoHelper.generateSHA256(allIds).substring(0, 8);
	}

	public void clear() {
		unencryptedAppList.clear();
		encryptedAppList.clear();
	}

	public JSONArray getAppsForBluetooth() {
		Collection<App> apps = getVisibleApps();
		JSONArray array = new JSONArray();
		for (App app : apps) {
			array.put(app.toBluetoothInfo());
		}
		return array;
	}

	/**
	 * Listeners run later, on the UI thread, so their effects are not yet visible when this
	 * returns.
	 */
	public void notifyDataSetChanged() {
		ActivityHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyListeners();
			}
		});
	}

	public ArrayList<GoogleAuthApp> getGoogleApps() {
		ArrayList<GoogleAuthApp> response = new ArrayList<GoogleAuthApp>();
		for(App app : getAllApps()) {
			if(app instanceof GoogleAuthApp) {
			   response.add((GoogleAuthApp)app);
			}
		}
		return response;
	}
	
	/**
	 * A copy with unencrypted apps first, so callers can iterate it while the live sets change.
	 */
	public Collection<App> getAllApps() {
		final Collection<App> result = new CopyOnWriteArrayList<App>(unencryptedAppList);
		result.addAll(encryptedAppList);
		return result;
	}

	public Collection<App> getAllAppsSorted() {
		final List<App> result = new ArrayList<App>(unencryptedAppList);
		result.addAll(encryptedAppList);
		Collections.sort(result);
		return result;
	}

	public int count() {
		return encryptedAppList.size() + unencryptedAppList.size();
	}

	public boolean hasEncryptedApps() {
		return !encryptedAppList.isEmpty();
	}

	/**
	 * Each app must leave the encrypted set through the iterator before addApp runs; otherwise
	 * contains would still find it there and addApp would skip it. A false result returns at once
	 * without notifying: apps already decrypted stay moved and the rest stay encrypted. An app
	 * whose decrypt throws is removed and not re-added anywhere.
	 */
	public boolean decryptAllApps(String password) {
		Log.i(getClass(), "[ AppManager ] executing decryptAllApps()");

		for (Iterator<App> it = encryptedAppList.iterator(); it.hasNext();) {
			App app = it.next();
			try {
				if (app.decrypt(password)) {
					Log.i(getClass(), "[ DownloadAppsTask ] app decrypted: " + app);
					it.remove();
					app.setIndex(-1);
					addApp(app);
				} else {
					return false;
				}
			} catch (Exception e) {
				it.remove();
			}
		}
		notifyDataSetChanged();
		return true;
	}

	public void setSelectedApp(App selectedApp) {
		this.selectedApp = selectedApp;
	}

	public App getSelectedApp() {
		return selectedApp;
	}

	/**
	 * Compares internal ids rather than object identity, and returns false if either app is null.
	 */
	public boolean isSelected(App app) {
		return selectedApp != null && app != null && selectedApp.getInternalId().equals(app.getInternalId());
	}

	public void clearEncryptedApps() {
		encryptedAppList.clear();
	}

	/**
	 * Only GoogleAuthApp entries are marked; other types and unknown ids are ignored, and nothing
	 * is saved or notified here.
	 */
	public void markAppForDeletion(final int appId) {
		final App app = findByUniqueId(appId);

		if (app instanceof GoogleAuthApp) {
			((GoogleAuthApp) app).markForDeletion();
		}
	}

	public void setConfigLoader(ConfigLoader configLoader) {
		this.configLoader = configLoader;
	}

	public static AppManager getInstance() {
		if (instance == null) {
			final Context context = ActivityHelper.getApplication();
			instance = new AppManager(context);
		}

		return instance;
	}
	
	public Collection<String> getAuthyAppIds() {
		final Collection<String> appIds = new ArrayList<String>();
		for(App app : getAllApps()) {
			if (app instanceof AuthyApp) {
				appIds.add(app.id);
			}
		}
		
		return appIds;
	}
	
	/**
	 * Matches case-insensitively; apps with a null name never match, while a null search name
	 * throws once it meets a named app.
	 */
	class NameFilter implements Filterer.Filter<App> {
		private final String name;
		
		public NameFilter(String name){
			this.name = name;
		}

		@Override
		public boolean filter(App object) {
			return object.getName() != null && name.equalsIgnoreCase(object.getName());
		}
		
	}
	
	class AccountTypeFilter implements Filterer.Filter<GoogleAuthApp> {
		private final String accountType;
		
		public AccountTypeFilter(String accountType){
			this.accountType = accountType;
		}

		@Override
		public boolean filter(GoogleAuthApp object) {
			return object.getAccountType() != null && accountType.equalsIgnoreCase(object.getAccountType());
		}
		
	}
	
	public App findByName(String name) {
		return Filterer.find(getAllApps(), new NameFilter(name));
	}
	
	public App findByAccount(String accountType) {
		return Filterer.find(getGoogleApps(), new AccountTypeFilter(accountType));
	}
	
	/**
	 * A name match wins; the account type is tried only when no app has that name.
	 */
	public App findByNameOrAccountType(String nameOrAccountType) {
		App app = findByName(nameOrAccountType);
		
		if (app == null) {
			app = findByAccount(nameOrAccountType);
		}
		
		return app;
	}

	/**
	 * Goes through getUnencryptedApps, so it may trigger loading from config.
	 */
	private List<AuthyApp> getAuthyApps() {
		final List<AuthyApp> result = new ArrayList<AuthyApp>();
		
		for(App app : getUnencryptedApps()) {
			if (app instanceof AuthyApp) {
				result.add((AuthyApp) app);
			}
		}
		
		return result;
	}
	
	/**
	 * A tokenType of authenticator, in any letter case, selects Google apps compared by unique id
	 * as text, so unique id 42 matches the string 42. Any other type searches Authy apps among the
	 * unencrypted ones by id. A null tokenType throws.
	 */
	public App findById(String appId, String tokenType) {
		if (tokenType.equalsIgnoreCase("authenticator")) {
			final List<GoogleAuthApp> gaApps = getGoogleApps();
			for(GoogleAuthApp gaApp : gaApps) {
				if (("" + gaApp.getUniqueId()).equals(appId)) {
					return gaApp;
				}
			}
			
			return null;
		} else {
			final List<AuthyApp> authyApps = getAuthyApps();
			for(AuthyApp authyApp : authyApps) {
				String id = "" + authyApp.id;
				Log.d("Comparing " + id + " with " + appId + " for " + authyApp);

				if (id.equals(appId)) {
					return authyApp;
				}
			}
		} 
		
		return null;
	}
}
