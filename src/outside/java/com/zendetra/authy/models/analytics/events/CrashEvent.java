/*
 * Builds an analytics event at the fixed "error" level, taking its name and message from the given
 * EventType, with an optional crash message stored on the payload's device object.
 */
package com.zendetra.authy.models.analytics.events;

public class CrashEvent implements AnalyticsEvent {

    private EventDTO eventDTO;

    public CrashEvent(EventType eventType) {
        eventDTO = new EventDTO();
        setEventType(eventType);
        setEventLevel();
    }

    private void setEventLevel() {
        eventDTO.setLevel("error");
    }

    private void setEventType(EventType eventType) {
        eventDTO.setEvent(eventType.getName());
        eventDTO.setMessage(eventType.getMessage());
    }

    @Override
    public EventDTO getEventDTO() {
        return eventDTO;
    }

    /**
     * Writes into the same EventDTO that getEventDTO returns.
     */
    public void setCrashMessage(String extraCrashMessage) {
        getEventDTO().getObjects().getDevice().setCrashMessage(extraCrashMessage);
    }

}
