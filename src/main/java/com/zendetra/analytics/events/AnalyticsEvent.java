/*
 * A contract for any event that exposes the EventDTO carrying its data.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventDTO;

public interface AnalyticsEvent {
    EventDTO getEventDTO();
}
