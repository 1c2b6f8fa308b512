/*
 * Instance wrapper around the EasyPermissions library, so callers can hold it as an injectable
 * object rather than calling the library statically. It forwards permission checks, requests and
 * result handling to the library. It also shows a settings dialog that explains a denied
 * permission and offers to open the app settings. The camera and post-notification variants differ
 * only in the rationale text they pass to the shared private builder.
 */
package com.zendetra.authy.util;

import android.app.Activity;
import android.content.Context;

import com.zendetra.authy.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionsHelper {

    public void onRequestPermissionsResult(
        final int requestCode,
        final String[] permissions,
        final int[] grantResults,
        final EasyPermissions.PermissionCallbacks listener
    ) {
        // Passes the system's result to EasyPermissions, which reports granted and denied
        // permissions back through the listener's callbacks.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                listener
        );
    }

    public boolean hasPermissions(final Context context, final String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public void requestPermissions(
            final Activity activity,
            final String rationale,
            final int requestCode,
            final String... perms
    ) {
        EasyPermissions.requestPermissions(
                activity,
                rationale,
                requestCode,
                perms
        );
    }

    /**
     * Typically checked with the denied list from the callback, to decide between requesting again
     * and sending the user to settings.
     */
    public boolean somePermissionPermanentlyDenied(
            final Activity activity,
            final List<String> deniedPerms
    ) {
        return EasyPermissions.somePermissionPermanentlyDenied(activity, deniedPerms);
    }

    public void showCameraPermissionDeniedDialog(final Activity activity) {
        showPermissionDeniedDialog(activity, R.string.camera_permission_denied_message);
    }

    public void showPostNotificationsPermissionDeniedDialog(final Activity activity) {
        showPermissionDeniedDialog(activity, R.string.post_notifications_permission_denied_message);
    }

    /**
     * The rationale is a string resource id; title and positive button come from fixed resources,
     * and the positive button leads to the app's settings screen.
     */
    private void showPermissionDeniedDialog(final Activity activity, final int rationale) {
        new AppSettingsDialog.Builder(activity)
            .setRationale(rationale)
            .setTitle(R.string.permission_required)
            .setPositiveButton(R.string.go_to_settings)
            .build()
            .show();
    }
}
