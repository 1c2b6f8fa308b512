/*
 * Builds a session analytics event whose name and message come from the given EventType, always at
 * level "info". The setters record session time, dark mode and a Firebase instance id in the DTO's
 * device section. The level is fixed, so every event type passed in is logged as info.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class AppSessionEvent extends BaseEvent{
    public AppSessionEvent(EventType eventType) {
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

    public void setSessionTime(long sessionTime) {
        getEventDTO().getObjects().getDevice().setSessionTime(sessionTime);
    }

    public void setDarkMode(boolean darkMode) {
        getEventDTO().getObjects().getDevice().setDarkMode(darkMode);
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        getEventDTO().getObjects().getDevice().setFirebaseInstanceId(firebaseInstanceId);
    }
}
