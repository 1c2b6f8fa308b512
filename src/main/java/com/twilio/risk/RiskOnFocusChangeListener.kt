package com.twilio.risk

import android.view.View

/**
 * A focus change listener that triggers the `trackFocusChange` method when a view's focus state is updated.
 *
 * This listener is intended to be attached to views that can gain or lose focus. It is initialized
 * with an instance of `TwilioRisk` and the name of the field it is monitoring. When focus changes,
 * it forwards the field name and focus status to the `TwilioRisk` SDK.
 *
 * @property twilioRisk The instance of [TwilioRisk] used to log the focus change.
 * @property fieldName The name of the UI field/component being monitored for focus changes.
 */
open class RiskOnFocusChangeListener(
    private val twilioRisk: TwilioRisk,
    private val fieldName: String
) : View.OnFocusChangeListener {
    /**
     * view is ignored. The same fieldName is reported for every view this listener is attached to.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        twilioRisk.trackFocusChange(fieldName, hasFocus)
    }
}
