package com.zendetra.authy.registration.intentFilters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

/**
 * Class used to open a token from URL
 */
public class OpenTokenFilter extends Activity {

    /**
     * Every path ends in finish(), so this activity never stays on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());

        Logger.log("Opening token from URL...");
        // Checked before any URI parsing, because an unregistered device has no tokens to show.
        if (!DeviceStatus.isDeviceRegistered()) {
            // Device is not registered, nothing to open
            finish();
            return;
        }
        Intent intent = getIntent();
        Uri data = intent.getData();
        Logger.log("Detected uri: " + data.toString());

        // Parse and validate scheme and path
        if (data.getScheme() == null || data.getPath() == null) {
            Logger.log("The detected url is invalid.");
            finish();
        } else if (!data.getScheme().equalsIgnoreCase("authy") && !data.getScheme().equalsIgnoreCase("https")) {
            Logger.log("The detected url doesn't have the correct scheme.");
            finish();
        } else {
            // Take the account type
            String accountType = data.getLastPathSegment();
            Logger.log("Detected account type: %s", accountType);
	        // A path with no segments yields null, and an empty segment yields "". Both open the
	        // default "authy" app.
	        if(accountType == null || accountType.length() == 0) {
		        openAppWithNameOrAccountType("authy");
	        } else {
		        openAppWithNameOrAccountType(accountType);
	        }

            finish();
        }
    }

    /**
     * Finds the token based on the account type parameter, opening the app
     * @param nameOrAccountType accountType name
     */
    private void openAppWithNameOrAccountType(String nameOrAccountType) {
        // Navigates up to the show-app activity rather than stacking it on top of this one.
        Intent appIntent = IntentProcessor.getShowAppIntent(getApplicationContext(), nameOrAccountType);
        NavUtils.navigateUpTo(this, appIntent);
    }
}
