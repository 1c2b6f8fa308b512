/*
 * Deprecated wrapper that loads the app map by passing its stored Context to
 * App.loadAppsFromConfig.
 */
package com.zendetra.authy.models;

import android.content.Context;

import java.util.LinkedHashMap;

@Deprecated
public class ConfigLoader {
    private Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public LinkedHashMap<String, App> loadApps() { return App.loadAppsFromConfig(context);   }
}
