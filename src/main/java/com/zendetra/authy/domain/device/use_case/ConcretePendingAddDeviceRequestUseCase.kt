/*
 * Looks up any pending add-device request for the current user and exposes it as a cold flow that
 * runs on the given dispatcher, IO by default. Failures inside the flow are reported as analytics
 * error events instead of reaching the collector.
 */
package com.zendetra.authy.domain.device.use_case

import android.util.Log
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.token.AddDeviceInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcretePendingAddDeviceRequestUseCase(
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository,
    private val analyticsController: AnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): PendingAddDeviceRequestUseCase {
    override suspend fun checkPendingAddDeviceRequest(): Flow<AddDeviceInfo> {
        // This is read when the method is called, not when the flow is collected. So it runs on
        // the caller's context, and an exception here is not handled by the catch below.
        val id = userRepository.getUserId()
        return flow {
            val result = deviceRepository.getPendingAddDeviceRequest(id)
            emit(result)
        }.catch {
            // After reporting, the flow completes without emitting, so a collector sees no value
            // rather than an exception.
            trackErrorEvent(Log.getStackTraceString(it))
        }.flowOn(dispatcher)
    }

    private fun trackErrorEvent(errorMessage: String?) {
        val event = EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent
        event.errorMessage = errorMessage
        event.errorType = ErrorEvent.ErrorType.PENDING_ADD_DEVICE_ERROR
        analyticsController.sendErrorEvent(event)
    }
}
