package com.zendetra.authy.models.analytics;

import com.zendetra.analytics.events.AnalyticsEvent;

/**
 * Interface that abstracts processing the event to be saved or sent to a remote metrics service.
 */
public interface AnalyticsManager {
    /**
     * Sends an event to be saved and processed later.
     *
     * @param event the event
     */
    public void sendEvent(AnalyticsEvent event);

}
