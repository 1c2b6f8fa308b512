/*
 * Builds a push notification analytics event, always at level "info", with its name and message
 * taken from the given EventType. It records the payload type and the message id in the DTO's
 * device section.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class PushNotificationEvent extends BaseEvent {
    public PushNotificationEvent(EventType eventType) {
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

    /**
     * The payload type is stored as given, with no mapping or check.
     */
    public void setType(String payloadType) {
        getEventDTO().getObjects().getDevice().setPushNotificationType(payloadType);
    }

    public void setTwiMessageId(String twiMessageId) {
        getEventDTO().getObjects().getDevice().setPushNotificationTwiMessageId(twiMessageId);
    }
}
