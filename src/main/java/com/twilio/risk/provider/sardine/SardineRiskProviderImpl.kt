package com.twilio.risk.provider.sardine

import com.caltenor.ai.mdisdk.MobileIntelligence
import com.caltenor.ai.mdisdk.Options
import com.twilio.risk.RiskFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Production implementation of [SardineRiskProvider] that delegates every call
 * to the Sardine MDI SDK through a [MobileIntelligenceWrapper].
 *
 * Responsibilities:
 * - Translates between the Sardine SDK's Java callbacks and Kotlin coroutines.
 * - Forwards all behavioral tracking calls to the Sardine SDK.
 *
 * @param sardineClient The wrapper around the Sardine MDI SDK.
 */
class SardineRiskProviderImpl(private val sardineClient: MobileIntelligenceWrapper) : SardineRiskProvider {
    /**
     * Returns true if the Sardine SDK has already been initialized.
     * Prevents [initialize] from calling [MobileIntelligence.init] more than once.
     */
    override fun isInitialized() = sardineClient.isInitialized()

    /**
     * Initializes the Sardine MDI SDK with the provided session key and flow type.
     *
     * This maps the [RiskFlow] enum to its name for Sardine,
     * and sets the client ID and Native source platform.
     * If the SDK is already initialized, this method returns early.
     */
    override fun initialize(
        sessionKey: String,
        flow: RiskFlow,
        autoSubmitOnInit: Boolean,
    ) {
        // A second call returns here, so the options from the first call stay in effect and later
        // session keys, flows and auto-submit flags are ignored.
        if (isInitialized()) return

        val options = buildSardineOptions(sessionKey, flow, autoSubmitOnInit)
        sardineClient.initialize(options)
    }

    /**
     * Automatic field tracking is off, so text and focus events are reported through
     * trackInputField and trackFocusChange instead.
     */
    private fun buildSardineOptions(
        sessionKey: String,
        flow: RiskFlow,
        autoSubmitOnInit: Boolean,
    ): Options =
        Options
            .Builder()
            .setClientID("YOUR_SARDINE_CLIENT_ID")
            .setSessionKey(sessionKey)
            .setEnvironment("production")
            .setSourcePlatform("Native")
            .setFlow(flow.name)
            .enableFieldTracking(false)
            .setShouldAutoSubmitOnInit(autoSubmitOnInit)
            .build()

    /**
     * Submits behavioral data to Sardine.
     *
     * Suspends until Sardine's callback reports success or an error.
     */
    override suspend fun submitData() =
        suspendCancellableCoroutine<Unit> { continuation ->
            sardineClient.submitData(
                object :
                    MobileIntelligence.Callback<MobileIntelligence.SubmitResponse?> {
                    // A null response still counts as success, because its contents are never
                    // read. If the coroutine was cancelled, a late resume is ignored. The SDK must
                    // call back only once, since a second resume throws.
                    override fun onSuccess(result: MobileIntelligence.SubmitResponse?) {
                        continuation.resume(Unit)
                    }

                    // The SDK may pass a null exception. A generic RuntimeException is raised in
                    // that case, so submitData still fails rather than completing normally.
                    override fun onError(e: Exception?) {
                        continuation.resumeWithException(
                            e ?: RuntimeException("Unknown error"),
                        )
                    }
                },
            )
        }

    /**
     * Returns the session key currently associated with the Sardine client.
     */
    override fun getSessionKey(): String {
        val key = sardineClient.getSessionKey()
        // A null key from the SDK means the client is not initialized. Callers get an
        // IllegalStateException instead of having to check for null.
        return key ?: throw IllegalStateException("SardineClient not initialized")
    }

    /**
     * Tracks a text change event within a specific registered input field.
     * Delegates directly to the Sardine MDI SDK.
     *
     * @param field The unique identifier for the field being tracked.
     * @param text The current text value of the input field.
     */
    override fun trackInputField(
        field: String,
        text: String,
    ) {
        sardineClient.trackInputField(
            field = field,
            text = text,
        )
    }

    /**
     * Tracks when a specific field gains or loses focus.
     * Delegates directly to the Sardine MDI SDK.
     *
     * @param field The unique identifier for the field being tracked.
     * @param hasFocus True if the field gained focus; false if it lost focus.
     */
    override fun trackFocusChange(
        field: String,
        hasFocus: Boolean,
    ) {
        sardineClient.trackFocusChange(field = field, hasFocus = hasFocus)
    }
}
