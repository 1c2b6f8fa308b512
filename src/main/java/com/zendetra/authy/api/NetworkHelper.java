package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.util.NetworkConnectionHelper;

public class NetworkHelper {

    /**
     * True when the device has a network that reaches the internet.
     */
    public static boolean isOnline(Context context) {
        return new NetworkConnectionHelper(context).isConnected();
    }
}
