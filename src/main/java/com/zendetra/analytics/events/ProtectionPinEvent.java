/*
 * Builds a protection PIN analytics event, always at level "info", with its name and message taken
 * from the given EventType. Its only extra field records in the device section whether touch ID is
 * available.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class ProtectionPinEvent extends BaseEvent{
    public ProtectionPinEvent(EventType eventType) {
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

    public void setTouchIdAvailable(boolean available) {
        getEventDTO().getObjects().getDevice().setTouchIdAvailable(available);
    }

}
