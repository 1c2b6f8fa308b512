package com.twilio.risk.provider.fingerprint

internal const val API_KEY = "YOUR_FINGERPRINT_API_KEY"

/**
 * initialize may be called repeatedly. getRequestId fails with IllegalStateException until it has
 * been called.
 */
internal interface FingerprintRiskProvider {

    /**
     * Initializes the underlying fingerprint client.
     * This method must be called before [getRequestId].
     * If already initialized, the call will be ignored
     */
    fun initialize()

    /**
     * Suspendable method to fetch the request id of a visitor identification from Fingerprint
     * @return request id
     * @throws IllegalStateException if FingerprintClient has not been initialized
     */
    suspend fun getRequestId(): String

    /**
     * Checks if the underlying fingerprint client has been initialized.
     * @return true if FingerprintClient has been initialized,
     * else false
     */
    fun isInitialized() : Boolean
}
