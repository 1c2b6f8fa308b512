/*
 * An AccountEvent that adds no fields or behaviour of its own.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class WidgetEvent extends AccountEvent {


    public WidgetEvent(EventType eventType) {
        super(eventType);
    }

}
