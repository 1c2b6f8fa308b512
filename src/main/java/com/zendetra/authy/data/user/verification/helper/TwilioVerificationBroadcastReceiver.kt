/*
 * Declares a Flow-based source of verification status updates for collectors to observe.
 */
package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.external.VerificationStatus
import kotlinx.coroutines.flow.Flow

interface TwilioVerificationBroadcastReceiver {
    fun startBroadcastReceiver(): Flow<VerificationStatus>
}
