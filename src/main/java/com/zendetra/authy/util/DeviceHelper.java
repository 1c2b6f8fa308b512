/*
 * Supplies device identifiers and analytics metadata from Android settings, the telephony service
 * and default SharedPreferences. The anonymous and session IDs are random UUIDs created on first
 * request and stored, so later calls return the same values until preferences are cleared. The
 * tablet check decides both the analytics channel and whether " Mobile" is appended to the user
 * agent.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zendetra.authy.models.analytics.DeviceInfo;

import java.util.UUID;

@Deprecated
public class DeviceHelper {

    private static final String ANONYMOUS_ID = "anonymousId";
    private static final String SESSION_ID = "sessionId";

    /**
     * If ANDROID_ID is absent, string concatenation gives the text "authy::null".
     */
    public static String getDeviceId(Context context) {
        return "authy::" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DeviceInfo getAnalyticsDeviceInfo(Context context) {
        String anonymousId = getAnonymousId(context);
        String sessionId = getSessionId(context);
        String channel = isTablet(context) ? "android_tablet" : "android";

        return new DeviceInfo(anonymousId, sessionId, channel);
    }

    /**
     * Any device whose telephony service reports no phone type counts as a tablet.
     */
    private static boolean isTablet(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static String getUserAgent(Context context) {
        // If the http.agent property is missing, concatenation gives "null Mobile" on non-tablets.
        String userAgent = System.getProperty("http.agent");
        return isTablet(context) ? userAgent : userAgent + " Mobile";
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences already hold the new
     * value, so the next call reads the same UUID.
     */
    private static String getSessionId(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String sessionId = preferences.getString(SESSION_ID, "");

        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
            preferences.edit().putString(SESSION_ID, sessionId).apply();
        }

        return sessionId;
    }

    private static String getAnonymousId(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String anonymousId = preferences.getString(ANONYMOUS_ID, "");

        if (TextUtils.isEmpty(anonymousId)) {
            anonymousId = UUID.randomUUID().toString();
            preferences.edit().putString(ANONYMOUS_ID, anonymousId).apply();
        }

        return anonymousId;
    }

}
