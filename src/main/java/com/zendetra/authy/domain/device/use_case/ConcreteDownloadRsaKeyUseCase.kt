/*
 * Downloads the device's private RSA key and stores it only after the server confirms the key's
 * SHA-256 hash. configureRsaKey returns a cold Flow<Unit> that emits no values. Its work runs on
 * the injected dispatcher once a collector starts it, and completion marks the end. Any exception
 * from the repository or the hashing is absorbed by catch, logged, and reported to analytics as an
 * RSA key error, so collectors never see a failure.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.util.Log
import com.zendetra.common.cryptography.Cryptography
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteDownloadRsaKeyUseCase(
    private val deviceRepository: DeviceRepository,
    private val cryptography: Cryptography,
    private val analyticsController: AnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DownloadRsaKeyUseCase {

    override suspend fun configureRsaKey(): Flow<Unit> =
        flow<Unit> {
            // A key already marked as configured skips the download entirely, so collecting again
            // does not re-fetch or overwrite it.
            if (isRsaKeyNotConfigured()) {
                val rsaKey = deviceRepository.downloadPrivateRsaKey()
                val hash = cryptography.generateSha256(rsaKey)
                // The key is saved only if the server accepts this hash; a mismatch is logged
                // locally but neither throws nor sends an analytics event.
                val hashMatches = deviceRepository.checkPrivateRsaKey(hash)
                if (hashMatches) {
                    deviceRepository.savePrivateRsaKey(rsaKey)
                } else {
                    Log.e(
                        DownloadRsaKeyUseCase::class.java,
                        "RSA key could not be configured"
                    )
                }
            }
        }.catch { exception ->
            Log.e(
                DownloadRsaKeyUseCase::class.java,
                "RSA key could not be configured",
                exception
            )
            Log.logException(exception)
            // The full stack trace text, not just the exception message, becomes the analytics
            // error message.
            trackErrorEvent(android.util.Log.getStackTraceString(exception))
        }.flowOn(dispatcher)

    private fun trackErrorEvent(serverErrorMessage: String) {
        val errorEvent = EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent
        errorEvent.errorMessage = serverErrorMessage
        errorEvent.errorType = ErrorEvent.ErrorType.RSA_KEY_ERROR
        analyticsController.sendErrorEvent(errorEvent)
    }

    private fun isRsaKeyNotConfigured() = !deviceRepository.isRsaKeyConfigured()
}
