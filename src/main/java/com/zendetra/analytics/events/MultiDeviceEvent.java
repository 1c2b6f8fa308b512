/*
 * Builds an info-level analytics event about approving, denying or deleting a device, with its
 * name and message taken from the given EventType. setStatus stores the decision as a lowercase
 * word, and the deleted device's name and id are stored in the DTO's device section, where their
 * getters read them back unchanged.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class MultiDeviceEvent extends BaseEvent {

    private static final String EXTRA_STATUS = "status";

    public MultiDeviceEvent(EventType eventType) {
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
     * A null status throws NullPointerException at getName.
     */
    public void setStatus(Status status) {
        getEventDTO().getObjects().getDevice().setStatus(status.getName());
    }

    public void setDeletedDeviceName(String deletedDeviceName) {
        getEventDTO().getObjects().getDevice().setDeviceDeletedName(deletedDeviceName);
    }

    public void setDeletedDeviceId(String deletedDeviceId) {
        getEventDTO().getObjects().getDevice().setDeviceDeletedId(deletedDeviceId);
    }

    public String getDeletedDeviceName() {
        return getEventDTO().getObjects().getDevice().getDeviceDeletedName();
    }

    public String getDeletedDeviceId() {
        return getEventDTO().getObjects().getDevice().getDeviceDeletedId();
    }

    /**
     * Each status maps to the word setStatus stores: APPROVE becomes "approve" and DENY becomes
     * "deny".
     */
    public enum Status {
        APPROVE("approve"),
        DENY("deny");

        private final String name;

        Status(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }
}
