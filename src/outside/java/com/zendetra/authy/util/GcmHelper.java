/*
 * Registers the device for push messages at most once per stored id. init first checks that Play
 * services are usable. It then reads the stored registration id and starts the asynchronous
 * registration task with the phone details only when none is stored. A successful callback saves
 * the id, so later calls skip the task. A failure only prints the stack trace and leaves the id
 * unset, so the next init tries again.
 */
package com.zendetra.authy.util;

import android.app.Activity;
import android.util.Log;

import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.tasks.GcmRegistrationTask;
import com.zendetra.authy.storage.GcmStorage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GcmHelper {

    /**
     * Request code handed to the error dialog. Nothing in this class reads the result delivered
     * under it.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static void init(Activity context, String countryCode, String phoneNumber) {
        final GcmStorage gcmStorage = new GcmStorage(context);
        if (checkPlayServices(context)) {
            final String registrationId = gcmStorage.getRegistrationId();
            if (registrationId == null) {
                new GcmRegistrationTask(context, countryCode, phoneNumber, new DefaultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Runs after init has returned, using the captured storage instance.
                        gcmStorage.storeRegistrationId(result);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }).execute();
            }
        }
    }

    private static boolean checkPlayServices(Activity context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                try {
                    // Skips showing a dialog on an activity that is closing. Any exception from
                    // building or showing it is swallowed.
                    if (!context.isFinishing()) {
                        GooglePlayServicesUtil.getErrorDialog(resultCode, context,
                                PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    }
                } catch (Exception e) {
                }
            } else {
                Log.e("GCM", "Failed to find GooglePlayServices");
            }
            // Returns false for both recoverable and unrecoverable errors, so registration does
            // not happen on this call even if the user resolves the problem.
            return false;
        }
        return true;
    }
}
