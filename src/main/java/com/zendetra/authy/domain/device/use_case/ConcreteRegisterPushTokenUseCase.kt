/*
 * Keeps the backend's copy of the device's Firebase push token current, but only when Play
 * Services are available. The flow does its work on the dispatcher and never emits a value.
 * Collecting it runs the availability check, an optional GCM-to-FCM migration, and a registration
 * call when the fetched token differs from the stored one. Outcomes go to analytics, and any
 * exception is logged and reported as an error event, after which the flow completes normally.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.PushNotificationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.storage.PushTokenStorage
import com.zendetra.authy.util.FirebaseManager
import com.zendetra.authy.util.GoogleServicesManager
import com.zendetra.authy.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteRegisterPushTokenUseCase(
    private val storage: PushTokenStorage,
    private val firebaseManager: FirebaseManager,
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository,
    private val analyticsController: AnalyticsController,
    private val googleServicesManager: GoogleServicesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RegisterPushTokenUseCase {
    override suspend fun registerPushToken(): Flow<Unit> = flow<Unit> {
        if (googleServicesManager.isPlayServicesAvailable()) {
            // migrate from gcm to fcm
            if (storage.needsToMigrateToFCM() == true) {
                // Comparing with true makes a null answer mean no migration.
                trackPushTokenEvent(EventType.PUSH_TOKEN_GCM_TO_FCM_MIGRATION)
                storage.clearPreferences()
                firebaseManager.deleteTokenAsync()
            }
            val fcmToken = firebaseManager.getTokenAsync()
            // For example, if the stored token is "abc" and the fetched one is "abc", nothing is
            // sent. If the fetched token is "xyz", it is sent and saved only on success, so after
            // a failed send the next run still sees a change and tries again.
            if (hasPushTokenChanged(fcmToken)) {
                val apiMessage = sendPushToken(fcmToken)
                if (apiMessage.success) {
                    storage.setFcmToken(fcmToken)
                    Log.d(RegisterPushTokenUseCase::class.java, apiMessage.message)
                    trackPushTokenEvent(EventType.PUSH_TOKEN_UPDATE_SUCCEED)
                } else {
                    Log.e(RegisterPushTokenUseCase::class.java, apiMessage.message)
                    trackPushTokenEvent(EventType.PUSH_TOKEN_UPDATE_FAILED)
                }
            }
        }
    }.catch {
        Log.e(RegisterPushTokenUseCase::class.java, "", it)
        trackErrorEvent(android.util.Log.getStackTraceString(it))
    }.flowOn(dispatcher)

    private fun trackErrorEvent(errorMessage: String?) {
        val event = EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent
        event.errorMessage = errorMessage
        event.errorType = ErrorEvent.ErrorType.REGISTER_PUSH_ERROR
        analyticsController.sendErrorEvent(event)
    }

    private fun trackPushTokenEvent(eventType: EventType) {
        val event = EventFactory.createEvent(eventType) as PushNotificationEvent
        analyticsController.sendPushNotificationEvent(event)
    }

    /**
     * A null token differs from any stored non-null token, so it counts as changed and reaches
     * sendPushToken.
     */
    private fun hasPushTokenChanged(token: String?): Boolean {
        return token != storage.getFcmToken()
    }

    /**
     * The !! throws on a null token. The exception ends the flow in the catch of
     * registerPushToken, which logs it and reports it.
     */
    private suspend fun sendPushToken(token: String?): ApiMessage {
        return deviceRepository.registerPush(token!!, "android", userRepository.getUserId())
    }
}
