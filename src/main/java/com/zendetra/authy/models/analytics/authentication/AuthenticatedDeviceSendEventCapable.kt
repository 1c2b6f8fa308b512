/*
 * Analytics events may be sent only once MasterApp reports that it is configured.
 */
package com.zendetra.authy.models.analytics.authentication

import com.zendetra.analytics.repository.SendEventCapable
import com.zendetra.authy.models.MasterApp

class AuthenticatedDeviceSendEventCapable : SendEventCapable {
    override fun canSendEvent(): Boolean = MasterApp.getInstance().isConfigured()
}
