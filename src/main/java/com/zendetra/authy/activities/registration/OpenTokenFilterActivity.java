/*
 * Handles a tapped link on a registered device, turning it into either the add-account flow or the
 * screen for one app. onCreate injects the fields, closes at once if the device is not registered,
 * and passes the intent's URI to handleIntentData. onNewIntent sends later URIs down the same
 * path. Every branch of handleIntentData ends by calling finish(), so the activity shows nothing
 * itself.
 */
package com.zendetra.authy.activities.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

/**
 * This exists so that when the user clicks a link to install a token, the app
 * will open the add account screen or launch the intent for the app.
 */
public class OpenTokenFilterActivity extends ComponentActivity {
    private static String TAG = "OpenTokenFilterActivity";
    public static final String OTP_AUTH_SCHEME = "otpauth";

    @Inject IntentHelper intentHelper;
    @Inject MasterApp masterApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setApplicationContext(getApplication());

        Log.d(TAG, "Opening token from URL...");

        // Injection must come before the registration check, which reads masterApp.
        Authy.getDiComponent(this).inject(this);

        if(!DeviceStatus.isDeviceRegistered(this.masterApp)) {
            finish();
            return;
        }

        handleIntentData(getIntent().getData());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentData(intent.getData());
    }

    private void openAppWithNameOrAccountType(String nameOrAccountType) {
        startActivity(IntentProcessor.getShowAppIntent(
                getApplicationContext(),
                nameOrAccountType,
                intentHelper));
    }

    private void showAddAccount() {
        intentHelper.getAddAccountIntent(this, getIntent().getData(), intent -> {
            startActivity(intent);
        });
    }

    private boolean isOtpAuthScheme(Intent intent) {
        return ((intent.getData() != null) &&
                (OTP_AUTH_SCHEME.equals(intent.getData().getScheme())));
    }

    private void handleIntentData(Uri uri) {

        Log.d(TAG, "Detected uri: " + uri);

        // Rejects a missing URI and any URI without a scheme or path; an opaque URI such as
        // mailto:x, for example, has no path.
        if(uri == null || uri.getScheme() == null || uri.getPath() == null) {
            Log.d(TAG, "The detected url is invalid.");
            finish();
            return;
        }

        // The otpauth case is tested before the scheme check below, which would otherwise reject
        // it. This comparison is case-sensitive, unlike the authy and https checks.
        if(isOtpAuthScheme(getIntent())) {
            showAddAccount();
            finish();
            return;
        }

        if(!(uri.getScheme().equalsIgnoreCase("authy") || uri.getScheme().equalsIgnoreCase("https"))) {
            Log.d(TAG, "The detected url doesn't have the correct scheme.");
            finish();
            return;
        }

        // A path /add/github yields github, while a bare / path yields null, so the app named
        // authy is opened instead.
        String accountType = uri.getLastPathSegment();
        Log.d(TAG, "Detected account type: %s", accountType);

        if (accountType == null || accountType.length() == 0) {
            openAppWithNameOrAccountType("authy");
        } else {
            openAppWithNameOrAccountType(accountType);
        }

        finish();
    }

}
