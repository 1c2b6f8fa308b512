/*
 * Treats the device as a tablet when telephony reports no phone radio, and uses that flag to build
 * an HTTP user agent. init must be called first, otherwise the flag stays false and every device
 * counts as a phone.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceTypeHelper {

    private static boolean isTablet = false;

    public static void init(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = manager.getPhoneType();

        if (type == TelephonyManager.PHONE_TYPE_NONE) {
            isTablet = true;
        } else {
            isTablet = false;
        }
    }

    public static boolean isTablet() {
        return isTablet;
    }

    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        // Phones get " Mobile" appended to the system agent string.
        if (!isTablet) {
            userAgent += " Mobile";
        }
        return userAgent;
    }
}
