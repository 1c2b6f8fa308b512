/*
 * Keeps the legacy backup password and backup switch in the app's KeyStore, and loads the legacy
 * authenticator tokens. The password goes through the secure accessors, while the switch is a
 * plain yes or no string. Setting a password always turns backups on as well.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

@Deprecated
public class GoogleAuthConfig {
    private final static String GOOGLE_AUTH_PASSWORD_KEY = "GoogleAuthPassword";
    private final static String BACKUPS_ENABLED_KEY = "GoogleAuthEnableBackups";

    public static String getPassword() {
        return KeyStore.getInstance().secureGet(GOOGLE_AUTH_PASSWORD_KEY);
    }

    public static void setPassword(String password) {
        KeyStore.getInstance().securePut(GOOGLE_AUTH_PASSWORD_KEY, password);
        GoogleAuthConfig.setBackupsEnabled(true);
    }

    public static boolean hasNeverEnabledOrDisabledBackups() {
        // This checks for the key, not for the value of it. This way we know if it was ever disabled or enabled.
        return !KeyStore.getInstance().contains(BACKUPS_ENABLED_KEY);
    }

    /**
     * Checks that the key exists first, then treats only the exact string yes as enabled.
     */
    public static boolean areBackupsEnabled() {
        if (GoogleAuthConfig.hasNeverEnabledOrDisabledBackups()) {
            return false;
        }
        return KeyStore.getInstance().get(BACKUPS_ENABLED_KEY).equals("yes");
    }

    public static void setBackupsEnabled(boolean enabled) {
        if (enabled) {
            Logger.log("Enabling backups");
            KeyStore.getInstance().put(BACKUPS_ENABLED_KEY, "yes");
        } else {
            Logger.log("Disabling backups");
            KeyStore.getInstance().put(BACKUPS_ENABLED_KEY, "no");
        }
    }

    /**
     * A password counts only when it is non-null and non-empty.
     */
    public static boolean isConfigured() {
        String password = GoogleAuthConfig.getPassword();

        return password != null && password.length() > 0;
    }


    /**
     * Loads every stored app, sorts them by App's natural ordering, then keeps only GoogleAuthApp
     * instances, so the result stays in sorted order.
     */
    public static ArrayList<GoogleAuthApp> loadGoogleAppsFromConfig(Context context) {
        LinkedHashMap<String, App> apps = App.loadAppsFromConfig(context);
        ArrayList<App> list = new ArrayList<App>(apps.values());
        Collections.sort(list);

        ArrayList<GoogleAuthApp> googleAuthApps = new ArrayList<GoogleAuthApp>();

        for (App app : list) {
            if (app instanceof GoogleAuthApp) {
                googleAuthApps.add((GoogleAuthApp) app);
            }
        }
        return googleAuthApps;
    }
}
