/*
 * Builds an app-session analytics event named from the given EventType, always at level "info".
 * The setters add the session time, the dark-mode state and the Firebase instance id to the device
 * section.
 */
package com.zendetra.authy.models.analytics.events;

public class AppSessionEvent extends BaseEvent {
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

    public void setDarkMode(boolean isDarkMode) {
        getEventDTO().getObjects().getDevice().setDarkMode(isDarkMode);
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        getEventDTO().getObjects().getDevice().setFirebaseInstanceId(firebaseInstanceId);
    }
}
