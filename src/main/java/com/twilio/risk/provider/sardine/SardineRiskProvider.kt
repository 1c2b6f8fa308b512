package com.twilio.risk.provider.sardine

import com.twilio.risk.RiskFlow

/**
 * Risk provider backed by the Sardine AI SDK.
 *
 * [SardineRiskProviderImpl] is the implementation backed by the real Sardine SDK.
 */
interface SardineRiskProvider {
    /** Returns true if the Sardine SDK has already been initialized. */
    fun isInitialized(): Boolean

    /**
     * Initializes the Sardine SDK with the given session key and flow type.
     * Safe to call multiple times; subsequent calls are no-ops if already initialized.
     *
     * @param sessionKey The unique session identifier used for risk evaluation.
     * @param flow The [RiskFlow] associated with the current journey.
     * @param autoSubmitOnInit Whether to automatically submit risk data upon initialization.
     */
    fun initialize(
        sessionKey: String,
        flow: RiskFlow,
        autoSubmitOnInit: Boolean,
    )

    /**
     * Submits the collected device signals to Sardine for risk evaluation.
     * Suspends until Sardine's callback fires (success or error).
     *
     * @throws Exception if Sardine's callback reports an error.
     */
    suspend fun submitData()

    /**
     * Returns the active session key.
     * @throws IllegalStateException if called before [initialize].
     */
    fun getSessionKey(): String

    /**
     * Tracks a text change event within a specific identifying field.
     *
     * @param field The unique identifier for the field (e.g., "username", "email").
     * @param text The current text value of the field.
     */
    fun trackInputField(
        field: String,
        text: String,
    )

    /**
     * Tracks when a specific field gains or loses focus.
     *
     * @param field The unique identifier for the field (e.g., "username", "email").
     * @param hasFocus True if the field was focused; false if focus was lost.
     */
    fun trackFocusChange(
        field: String,
        hasFocus: Boolean,
    )
}
