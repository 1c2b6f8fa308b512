/*
 * Builds a user account analytics event, always at level "info", with its name and message taken
 * from the given EventType, and no extra fields.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class UserAccountEvent extends BaseEvent{
    public UserAccountEvent(EventType eventType) {
        setEventType(eventType);
        setEventLevel();
    }

    private void setEventLevel() {
            getEventDTO().setLevel("info");
    }

    private void setEventType(EventType eventType) {
        getEventDTO().setEvent(eventType.getName());
        getEventDTO().setMessage(eventType.getMessage());
    }

}
