/*
 * Activity that never sets a layout and only relays an incoming authy or https link to an app's
 * screen. onCreate injects the collection and loads tokens synchronously. If the device is
 * registered and the URI has a scheme and path, it takes the last path segment as an app name or
 * account type and starts the intent IntentProcessor builds for it. Every branch ends in finish.
 */
package com.zendetra.authy.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

public class OpenTokenFilter extends Activity {

    private static String TAG = "OpenTokenFilter";


    @Inject
    TokensCollection tokensCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());

        Log.d(TAG, "Opening token from URL...");

        // Injection has to come before loadSync, since tokensCollection stays null until
        // Authy.inject fills it.
        Authy.inject(this);
        tokensCollection.loadSync();

        // On an unregistered device the link is dropped without opening anything.
        if (!DeviceStatus.isDeviceRegistered()) {
            finish();
        }
        else{

            Intent intent = getIntent();
            Uri data = intent.getData();
            Log.d(TAG, "Detected uri: " + data.toString());

            if((data.getScheme() == null) || (data.getPath() == null)){
                Log.d(TAG, "The detected url is invalid.");
                finish();
            }
            else if (data.getScheme().equalsIgnoreCase("authy") || data.getScheme().equalsIgnoreCase("https")) {
                String accountType = data.getLastPathSegment();
                Log.d(TAG, "Detected account type: %s", accountType);
                // A null or empty segment falls back to the authy app itself.
                if (accountType == null || accountType.length() == 0) {
                    openAppWithNameOrAccountType("authy");
                }
                else {
                    openAppWithNameOrAccountType(accountType);
                }
                finish();
            }
            else {
                Log.d(TAG, "The detected url doesn't have the correct scheme.");
                finish();
            }
        }
    }

    private void openAppWithNameOrAccountType(String nameOrAccountType) {
        Intent intent = IntentProcessor.getShowAppIntent(getApplicationContext(), nameOrAccountType);
        startActivity(intent);
    }
}
