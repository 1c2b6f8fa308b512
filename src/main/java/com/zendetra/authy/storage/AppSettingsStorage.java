/*
 * Keeps the app settings as one JSON object under the key "authy.storage.appSettingsV2", read and
 * written through the inherited storage. Each version getter and setter loads the whole object,
 * and setters write it back, so every call is a fresh read-modify-write with no cached copy.
 * updateAppVersion records the installed package's version code.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zendetra.authy.models.AppSettings;
import com.google.gson.reflect.TypeToken;

public class AppSettingsStorage extends JsonSerializerStorage<AppSettings> {

    public static final int NO_STORED_VERSION = -1234;
    private final Context context;

    public AppSettingsStorage(Context context){
        super(context, new TypeToken<AppSettings>() {
        }, "authy.storage.appSettingsV2");
        this.context = context;
    }

    @Override
    public AppSettings load() {
        AppSettings appSettings = super.load();
        // A missing record yields fresh default settings, so callers never get null.
        return appSettings == null ? new AppSettings() : appSettings;
    }

    public int getAppVersion() {
        AppSettings appSettings = load();
        return appSettings.getAppVerions();
    }

    public void setAppVersion(int appVersion) {
        AppSettings settings = load();
        settings.setAppVersion(appVersion);
        save(settings);
    }

    public void updateAppVersion() {
        setAppVersion(getCurrentVersion());
    }

    /**
     * Returns the version code the package manager reports for this package, or 0 when the package
     * lookup fails.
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
