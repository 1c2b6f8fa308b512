package com.twilio.risk.provider.sardine

import android.app.Application
import com.caltenor.ai.mdisdk.MobileIntelligence
import com.caltenor.ai.mdisdk.Options

/**
 * Production implementation of [MobileIntelligenceWrapper] that delegates every call
 * directly to the static [MobileIntelligence] object provided by the Sardine SDK.
 *
 * The [Application] context is passed to the SDK on initialization.
 */
class MobileIntelligenceWrapperImpl(
    private val applicationContext: Application,
) : MobileIntelligenceWrapper {
    /**
     * This is true once the SDK holds non-null options. Nothing here records initialization
     * separately.
     */
    override fun isInitialized() = MobileIntelligence.getOptions() != null

    override fun initialize(options: Options) {
        // The SDK gets the Application rather than an Activity, so it is not tied to any one
        // screen's lifecycle.
        MobileIntelligence.init(application = applicationContext, options = options)
    }

    override fun getSessionKey(): String? = MobileIntelligence.sessionKey

    override fun trackInputField(
        field: String,
        text: String,
    ) {
        MobileIntelligence.trackTextChange(field, text)
    }

    override fun trackFocusChange(
        field: String,
        hasFocus: Boolean,
    ) {
        MobileIntelligence.trackFocusChange(field, hasFocus)
    }

    override fun submitData(callback: MobileIntelligence.Callback<MobileIntelligence.SubmitResponse?>) {
        MobileIntelligence.submitData(callback)
    }
}
