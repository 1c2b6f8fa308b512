package com.zendetra.analytics.repository

/**
 * Unlike the repositories' canSendEvent(event), this check takes no event.
 */
internal interface SendEventCapable {

    /**
     * Checks if an event can be sent.
     * @return true if it can be sent
     */
    fun canSendEvent(): Boolean

}
