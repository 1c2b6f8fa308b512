/*
 * Loads the pending add-device request for the current user and MasterApp's unique id, and exposes
 * the outcome as NotificationTargetViewState through LiveData. The activity calls
 * requestDeviceInfo after rendering, then reacts to Success or Error.
 */
package com.zendetra.authy.presentation.push_notification.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.sync.AddDeviceRequest
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetScope
import com.zendetra.authy.util.Log
import javax.inject.Inject

@OpenAnnotation
@NotificationTargetScope
open class NotificationTargetViewModel @Inject constructor(
    private val masterApp: MasterApp,
    private val userIdProvider: UserIdProvider,
    private val devicesApi: DevicesApi
) : ViewModel() {

    /**
     * Only this class writes the state; consumers see the read-only LiveData.
     */
    private val _viewState = MutableLiveData<NotificationTargetViewState>()
    open val viewState: LiveData<NotificationTargetViewState>
        get() = _viewState

    fun requestDeviceInfo() {
        // An unconfigured MasterApp stops the request: the exception is logged and an Error is
        // posted instead.
        if (!masterApp.isConfigured) {
            Log.logException(Exception("MasterApp not configured for add_device push notification"))
            _viewState.postValue(NotificationTargetViewState.Error(Throwable("Couldn't process notification at this time")))
            return
        }

        val userId = userIdProvider.id
        val deviceId = masterApp.uniqueId.toString()
        // The call is enqueued, so the method returns at once and the result comes back through
        // the callback.
        devicesApi.getAddDeviceRequestInfo(userId, deviceId)
            .enqueue(object : DefaultCallback<AddDeviceRequest>() {
                override fun onSuccess(deviceRequest: AddDeviceRequest) {
                    // postValue hands the value to the main thread, so it works from whatever
                    // thread the callback runs on; the device id is the local one, not taken from
                    // the response.
                    _viewState.postValue(NotificationTargetViewState.Success(
                        confirmationToken = deviceRequest.confirmationToken,
                        deviceId = deviceId,
                        deviceName = deviceRequest.deviceName,
                        ipAddress = deviceRequest.ipAddress,
                        operatingSystem = "",
                        requestPin = deviceRequest.requestId
                    ))
                }

                override fun onFail(throwable: Throwable) {
                    // Any failure reported by the callback becomes an Error, which the activity
                    // shows in a network dialog.
                    _viewState.postValue(NotificationTargetViewState.Error(throwable))
                }
            })
    }
}
