/*
 * Keeps app settings encrypted through EncryptedStorage, under a key built from a class name.
 * Reads never throw. A null record becomes fresh settings, and a read error becomes defaults with
 * the tutorial unfinished and the version set to NO_STORED_VERSION. getAppVersion treats that
 * sentinel as a signal to look in KeyStore instead. A parsed KeyStore value is written back into
 * the settings, so later reads skip KeyStore.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zendetra.authy.models.AppSettings;

@Deprecated
public class AppSettingsStorageOLD extends EncryptedStorage<AppSettings> {

    public static final int NO_STORED_VERSION = -1234;
    private static final String AUTHY_APP_VERSION = "authy_app_version";
    private final Context context;

    public AppSettingsStorageOLD(Context context){
        super(context, AppSettings.class, "com.zendetra.authy.storage.AppSettingsStorage$AppSettings");
        this.context = context;
    }

    @Override
    public AppSettings load() {
        try {
            AppSettings appSettings = super.load();
            return appSettings == null ? new AppSettings() : appSettings;
        } catch (Exception e){
            // fall back to defaults when the stored settings can't be read
            AppSettings appSettings = new AppSettings();
            appSettings.setTutorialFinished(false);
            // The sentinel makes getAppVersion fall through to the KeyStore lookup.
            appSettings.setAppVersion(NO_STORED_VERSION);
            return appSettings;
        }
    }

    public boolean isTutorialFinished() {
        AppSettings appSettings = load();
        return appSettings.isTutorialFinished();
    }

    public void setTutorialFinished(boolean tutorialFinished) {
        AppSettings settings = load();
        settings.setTutorialFinished(tutorialFinished);
        save(settings);
    }

    public int getAppVersion() {
        AppSettings appSettings = load();
        int storedVersion = appSettings.getAppVerions();
        // Example: the settings hold the sentinel and KeyStore holds "57". The string is parsed to
        // 57, saved into the settings and returned, and the next call returns 57 straight from the
        // settings. A non-numeric string returns the sentinel and saves nothing.
        if (storedVersion == NO_STORED_VERSION) {
            String storedVersionString = KeyStore.getInstance(context).get(AUTHY_APP_VERSION);
            if (storedVersionString.length() == 0) { // non-migrated case
                return NO_STORED_VERSION;
            }
            try {
                int parsed = Integer.parseInt(storedVersionString);
                setAppVersion(parsed);
                return parsed;    // migrated
            } catch (NumberFormatException e) {
                return NO_STORED_VERSION;
            }
        }
        return storedVersion;
    }

    /**
     * Loads, changes and saves the whole settings object, so other fields such as the tutorial
     * flag are kept.
     */
    public void setAppVersion(int appVersion) {
        AppSettings settings = load();
        settings.setAppVersion(appVersion);
        save(settings);
    }

    public void updateAppVersion() {
        setAppVersion(getCurrentVersion());
    }

    /**
     * Same lookup as in the newer store: the package's version code, or 0 when the package name is
     * not found.
     */
    private int getCurrentVersion(){
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
