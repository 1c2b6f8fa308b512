/*
 * Obtains Play Integrity tokens: a token provider is prepared once and cached, then each token
 * request asks that provider for a token whose request hash is the SHA-256 of the device UUID.
 * Both Play calls go through the same retry helper, which resends the request on selected error
 * codes after growing delays posted to the main looper. A final failure is pushed as an
 * AttestationError to errorChannel and is also thrown from the suspending call.
 */
package com.zendetra.authy.domain.deviceAttestation

import android.os.Handler
import android.os.Looper

import com.zendetra.authy.util.CryptoHelper
import com.zendetra.authy.util.DeviceHelper2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceAttestationManagerImpl(
    private val standardIntegrityManager: StandardIntegrityManager,
    private val deviceHelper2: DeviceHelper2
) : DeviceAttestationManager {
    /**
     * Set once prepareIntegrityTokenProvider succeeds; requestIntegrityToken runs the warm-up
     * again only while this is still null.
     */
    var integrityTokenProvider: StandardIntegrityTokenProvider? = null
    /**
     * Last token object received; requestIntegrityToken returns only its token() string.
     */
    var integrityToken: StandardIntegrityToken? = null


    /**
     * trySend on this buffered channel never suspends, and if the buffer is full the error is not
     * delivered. Through receiveAsFlow each error reaches only one collector.
     */
    private val _errorChannel = Channel<AttestationError>(Channel.BUFFERED)
    override val errorChannel: Flow<AttestationError> = _errorChannel.receiveAsFlow()

    override suspend fun prepareIntegrityTokenProvider() {
        integrityTokenProvider = warmUp()
    }

    /**
     * Success resumes with the provider; a final failure reports to the channel and then throws.
     * The request is built inside a lambda so that each retry can create a fresh Task.
     */
    private suspend fun warmUp(): StandardIntegrityTokenProvider = suspendCancellableCoroutine { continuation ->
        val integrityTokenResponse = {
            standardIntegrityManager.prepareIntegrityToken(
                PrepareIntegrityTokenRequest.builder()
                    .setCloudProjectNumber(cloudProjectNumber)
                    .build()
            )
        }

        integrityTokenResponse.withRetryBackoff(
            onSuccess = { provider ->
                continuation.resume(provider)
            },
            onFailure = { throwable, error ->
                _errorChannel.trySend(error)
                continuation.resumeWithException(throwable)
            }
        )
    }


    /**
     * Warms up the provider first if none is cached, then requests a token. A warm-up failure is
     * kept and thrown from inside the suspend block, so no token request is made.
     */
    override suspend fun requestIntegrityToken(): String {
        var prepareTokenError: Exception? = null

        try {
            if (integrityTokenProvider == null) {
                prepareIntegrityTokenProvider()
            }
        } catch (e: Exception) {
            prepareTokenError = e
            // Handle the exception - prepareIntegrityTokenProvider will handle the error channel notification
        }

        return suspendCancellableCoroutine { continuation ->

            if (prepareTokenError != null) {
                continuation.resumeWithException(prepareTokenError)
            } else {
                // The request hash is the SHA-256 of the device UUID, so the same device gives the
                // same hash on every call.
                val requestHash = CryptoHelper.generateSHA256(deviceHelper2.getDeviceUuid())
                // let yields a lambda rather than a Task, so retries can call provider.request
                // again. The value is null when no provider is cached.
                val integrityTokenResponse = integrityTokenProvider?.let { provider -> {
                    provider.request(
                        StandardIntegrityTokenRequest.builder()
                            .setRequestHash(requestHash)
                            .build()
                    )
                } }

                // A null lambda falls through to the elvis branch and fails with
                // IllegalStateException without sending anything to errorChannel.
                integrityTokenResponse?.withRetryBackoff(
                    onSuccess = { token ->
                        integrityToken = token
                        continuation.resume(token.token())
                    },
                    onFailure = { throwable, error ->
                        _errorChannel.trySend(error)
                        continuation.resumeWithException(throwable)
                    }
                ) ?: continuation.resumeWithException(
                    IllegalStateException("Integrity token provider wasn't initialized")
                )
            }
        }
    }


    /**
     * Example: after three retryable failures in a row it waits 5 s, then 10 s, then 20 s. A
     * fourth failure goes to onFailure, so at most four attempts run.
     */
    private fun <T> (() -> Task<T>).withRetryBackoff(
        onSuccess: (T) -> Unit,
        onFailure: (Exception, AttestationError) -> Unit
    ) {
        // Retries are posted to the main looper, so every later attempt starts on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val maxRetries = 3
        val delays = arrayOf(5000L, 10000L, 20000L)
        retry(
            task = this,
            onSuccess = onSuccess,
            retryCount = Ref.IntRef(),
            maxRetries = maxRetries,
            delays = delays,
            handler = handler,
            onFailure = onFailure
        )
    }


    /**
     * retryCount is a shared mutable box, so each recursive attempt sees the count advanced by the
     * earlier ones.
     */
    private fun <T> retry(
        task: () -> Task<T>,
        onSuccess: (T) -> Unit,
        retryCount: Ref.IntRef,
        maxRetries: Int,
        delays: Array<Long>,
        handler: Handler,
        onFailure: (Exception, AttestationError) -> Unit

    ) {
        // Every retry sends the request again and listens to its new Task.
        task().addOnSuccessListener(onSuccess)
            .addOnFailureListener { e ->
                if (e is StandardIntegrityException) {
                    when (e.errorCode) {
                        // Error codes that are retried with a growing delay
                        STANDARD_INTEGRITY_INITIALIZATION_FAILED,
                        -100,
                        -18,
                        -12,
                        -8,
                        -3 -> {
                            // The count is read before the increment, so it indexes delays only
                            // from 0 to 2, matching its three entries.
                            if (retryCount.element < maxRetries) {
                                val retryDelay = delays[retryCount.element]
                                retryCount.element++

                                handler.postDelayed({
                                    retry(task, onSuccess, retryCount, maxRetries, delays, handler, onFailure)
                                }, retryDelay)
                            } else {
                                // Among the retried codes only -3 maps to its own
                                // AttestationError; the others become GENERIC_ERROR.
                                onFailure(e, e.errorCode.mapStandardIntegrityErrorToAttestationError())
                            }
                        }

                        else -> onFailure(e, e.errorCode.mapStandardIntegrityErrorToAttestationError())
                    }
                } else {
                    // Exceptions that are not StandardIntegrityException are never retried.
                    onFailure(e, AttestationError.GENERIC_ERROR)
                }

            }
    }

    /**
     * Any code not listed becomes GENERIC_ERROR.
     */
    private fun Int.mapStandardIntegrityErrorToAttestationError(): AttestationError {
        return when (this) {
            -15 -> AttestationError.PLAY_SERVICES_OUTDATED_ERROR
            -14 -> AttestationError.PLAY_STORE_OUTDATED_ERROR
            -3 -> AttestationError.NETWORK_ERROR
            -6 -> AttestationError.PLAY_SERVICES_NOT_FOUND_ERROR
            -2 -> AttestationError.PLAY_STORE_NOT_FOUND_ERROR
            else -> AttestationError.GENERIC_ERROR
        }
    }
}
