package com.twilio.risk.provider.sardine

import com.caltenor.ai.mdisdk.MobileIntelligence
import com.caltenor.ai.mdisdk.Options

/**
 * Wraps the static [MobileIntelligence] SDK object behind an interface.
 *
 * All logic that depends on this SDK should use this interface instead of
 * calling [MobileIntelligence] directly.
 */
interface MobileIntelligenceWrapper {
    /**
     * Initialized means the SDK reports options; this layer keeps no flag of its own.
     */
    fun isInitialized(): Boolean
    fun initialize(options: Options)
    fun getSessionKey(): String?
    fun trackInputField(field: String, text: String)
    fun trackFocusChange(field: String, hasFocus: Boolean)
    /**
     * The result arrives only through the callback; SardineRiskProviderImpl turns it into a
     * suspending call.
     */
    fun submitData(callback: MobileIntelligence.Callback<MobileIntelligence.SubmitResponse?>)
}
