/*
 * Reports whether the device's active network declares internet access. It uses the application
 * context that Hilt injects and reads ConnectivityManager from it on each call. A missing service,
 * no active network or missing capabilities all count as not connected.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class NetworkConnectionHelper {

    private final Context context;

    @Inject
    public NetworkConnectionHelper(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * True when the active network reaches the internet.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
