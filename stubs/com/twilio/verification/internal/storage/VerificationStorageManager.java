// Stand-in for the phone Verification SDK (not served): keeps the verification in progress (token and code).
package com.twilio.verification.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class VerificationStorageManager {
    private final SharedPreferences preferences;

    public VerificationStorageManager(Context context) {
        preferences = context.getSharedPreferences("com.twilio.verification", Context.MODE_PRIVATE);
    }

    public void save(String jwt, String code) {
        preferences.edit().putString("jwt", jwt).putString("code", code).commit();
    }

    public String getJwt() {
        return preferences.getString("jwt", null);
    }

    public String getCode() {
        return preferences.getString("code", null);
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
