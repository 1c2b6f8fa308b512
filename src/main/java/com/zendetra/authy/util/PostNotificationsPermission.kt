package com.zendetra.authy.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject

@Suppress("WhenWithOnlyElse")
class PostNotificationsPermission @Inject constructor(
    private val permissionsHelper: PermissionsHelper
) {
    val permission: String = Manifest.permission.POST_NOTIFICATIONS

    private fun requestPermissionLauncher(activity: ComponentActivity) = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // FCM SDK (and your app) can post notifications.
        } else {
            // A refusal from the prompt leads to the same dialog as the rationale branch.
            permissionsHelper.showPostNotificationsPermissionDeniedDialog(activity)
        }
    }

    /**
     * Call before the activity is started: the last branch registers its result launcher at that
     * moment, and AndroidX rejects registrations after STARTED.
     */
    fun requestPermission(activity: ComponentActivity) {
        // Order matters: an existing grant short-circuits, and the rationale case shows the dialog
        // instead of prompting.
        when {
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                // You can use the API that requires the permission.
                Log.d("POST_NOTIFICATIONS permission is granted")
            }
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> {
                // The user declined before; show the denied dialog instead of asking again.
                permissionsHelper.showPostNotificationsPermissionDeniedDialog(activity)
            }
            else -> {
                // You can directly ask for the permission.
                requestPermissionLauncher(activity).launch(permission)
            }
        }
    }
}
