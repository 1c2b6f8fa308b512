package com.zendetra.analytics.repository

/**
 * Unlike the repositories' canSendEvent(event), this check takes no event.
 */
interface SendEventCapable {

    /**
     * Checks if an event can be sent.
     * @return true if it can be sent
     */
    fun canSendEvent(): Boolean

}
