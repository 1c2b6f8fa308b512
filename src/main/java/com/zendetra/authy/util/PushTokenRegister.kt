/*
 * Registers the device's FCM push token with the server through DevicesApi, and skips the call
 * when the token matches the one already stored. sendPushToken(activity) first checks Play
 * Services. It then either clears storage and deletes the old Firebase token before fetching a new
 * one, or fetches the current token directly. The token is written to PushTokenStorage only after
 * a successful server response, so a failed registration leaves the stored value as it was and the
 * next call tries again.
 */
package com.zendetra.authy.util

import android.app.Activity
import android.text.TextUtils
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.extensions.isGooglePlayServicesAvailable
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.PushRegisterResponse
import com.zendetra.authy.storage.PushTokenStorage
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class PushTokenRegister @Inject constructor(
    private val deviceIdProvider: DeviceIdProvider,
    private val userIdProvider: UserIdProvider,
    private val storage: PushTokenStorage,
    private val devicesApi: DevicesApi,
    private val firebaseManager: FirebaseManager
) {
    @Suppress("NestedBlockDepth")
    fun sendPushToken(activity: Activity) {
        if (checkPlayServices(activity)) {

            // needsToMigrateToFCM returns a nullable value, and null counts as no migration.
            if (storage.needsToMigrateToFCM() == true) {
                storage.clearPreferences()
                firebaseManager.deleteToken {
                    obtainFCMToken()
                }
                // Returning here prevents a second fetch, because on this path obtainFCMToken runs
                // only from the delete callback.
                return
            }

            obtainFCMToken()
        }
    }

    private fun obtainFCMToken() {
        firebaseManager.getToken { newToken ->
            if (hasPushTokenChanged(newToken)) {
                sendPushToken(newToken)
            }
        }
    }

    private fun hasPushTokenChanged(newToken: String): Boolean {
        // TextUtils.equals treats two nulls as equal, so a token compared against no stored token
        // counts as changed.
        return !TextUtils.equals(newToken, storage.getFcmToken())
    }

    private fun sendPushToken(token: String) {
        devicesApi.registerPush(token, "android", true, userIdProvider.getId(), deviceIdProvider.getDeviceId())
            .enqueue(object : DefaultCallback<PushRegisterResponse>() {
                override fun onSuccess(result: PushRegisterResponse?) {
                    // A response whose success flag is false is treated like a failure, and the
                    // token is not saved.
                    if (result != null && result.success) {
                        storage.setFcmToken(token)
                        Log.d("pushRegistered", result.message)
                    }
                }

                override fun onFail(error: Throwable?) {
                    Log.d("pushRegistered", error?.message ?: "Unexpected error")
                }
            })
    }

    /**
     * Returns false whenever Play Services is unavailable, whether or not a resolution dialog is
     * shown. The dialog is shown only for a user-resolvable error and only while the activity is
     * not finishing.
     */
    private fun checkPlayServices(activity: Activity): Boolean {
        if (!activity.isGooglePlayServicesAvailable()) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                if (!activity.isFinishing) {
                    googleApiAvailability.getErrorDialog(
                        activity,
                        resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST
                    )?.show()
                }
            } else {
                Log.e("GooglePlayServices", "Failed to find GooglePlayServices")
            }
            return false
        }
        return true
    }

    companion object {
        /**
         * The request code passed to the error dialog, so the activity result it triggers can be
         * told apart from others.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
