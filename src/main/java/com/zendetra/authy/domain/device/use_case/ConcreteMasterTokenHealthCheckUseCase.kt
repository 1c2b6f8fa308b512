/*
 * Runs a forced or date-driven server health check on the master token held by MasterTokenAdapter
 * and records the outcome. performHealthCheck switches the adapter's difference reporting on
 * before reading from it and off afterwards, but only when the adapter implements
 * StorageDifferencesReporter. The check itself is delegated to HealthCheckUseCase through the
 * non-authenticated API, and only the first emitted event is used. Success stamps the verification
 * date, while failure is logged and sent to analytics with its stack trace.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.util.Log
import kotlinx.coroutines.flow.first
import java.util.Date

class ConcreteMasterTokenHealthCheckUseCase(
    private val masterTokenAdapter: MasterTokenAdapter,
    private val healthCheckUseCase: HealthCheckUseCase,
    private val analyticsController: AnalyticsController,
) : MasterTokenHealthCheckUseCase {
    override suspend fun performHealthCheck(force: Boolean) {
        val storage = masterTokenAdapter

        // The safe cast makes this a no-op for adapters that are not StorageDifferencesReporter,
        // and the matching reset appears at the end of the method.
        storage.let { it as? StorageDifferencesReporter }?.setReportFlag(true)

        // force bypasses the date-based decision; otherwise shouldVerifyToken judges the stored
        // lastVerificationDate.
        if (force
            || shouldVerifyToken(masterTokenAdapter.lastVerificationDate)
        ) {
            val deviceId = masterTokenAdapter.masterTokenId
            val tokenId = masterTokenAdapter.masterTokenId
            val seedSeed = masterTokenAdapter.masterTokenSecretSeed

            // first() suspends until the flow emits its first event and then cancels further
            // collection.
            val event = healthCheckUseCase.checkAuthyToken(
                deviceId = deviceId,
                tokenId = tokenId,
                tokenSecretSeed = seedSeed,
                usingAuthenticatedApiCall = false,
            ).first()

            when (event) {
                HealthCheckEvent.HealthCheckVerified -> {
                    // Only a verified result updates the date, so a failed check leaves the
                    // previous date unchanged.
                    storage.lastVerificationDate = Date()
                }
                is HealthCheckEvent.HealthCheckVerificationError -> {
                    Log.e(
                        MasterTokenHealthCheckUseCase::class.java.name,
                        "Master token failed health check",
                        event.exception,
                    )
                    val serverMessage = android.util.Log.getStackTraceString(event.exception)
                    trackErrorEvent(serverMessage)
                }
            }
        }

        storage.let { it as? StorageDifferencesReporter }?.setReportFlag(false)
    }

    private fun trackErrorEvent(serverErrorMessage: String) {
        val errorEvent = EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent
        errorEvent.errorMessage = serverErrorMessage
        errorEvent.errorType = ErrorEvent.ErrorType.MASTER_TOKEN_HEALTH_CHECK_ERROR
        analyticsController.sendErrorEvent(errorEvent)
    }
}
