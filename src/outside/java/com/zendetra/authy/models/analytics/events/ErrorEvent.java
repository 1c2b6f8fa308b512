/*
 * Builds an analytics event for an error: the constructor stores the event type's name and
 * message, then marks crashes as error level and all other types as warning, and the setters copy
 * error details into the event's nested Device.
 */
package com.zendetra.authy.models.analytics.events;

public class ErrorEvent extends BaseEvent {

    public enum ErrorType {
        DEVICE_SYNC_ERROR,
        AUTHY_TOKENS_HEALTH_CHECK_ERROR,
        MASTER_TOKEN_HEALTH_CHECK_ERROR,
        SYNC_PASSWORD_ERROR,
        PENDING_ADD_DEVICE_ERROR,
        RSA_KEY_ERROR,
        REGISTER_PUSH_ERROR,
        ONE_TOUCH_ERROR,
        SYNC_AUTHY_TOKENS_ERROR,
        SYNC_AUTHENTICATOR_TOKENS_ERROR,
        SYNC_ERROR
    }

    /**
     * setEventType must run first, because setEventLevel reads back the event name it stores.
     */
    public ErrorEvent(EventType eventType) {
        setEventType(eventType);
        setEventLevel();
    }

    private void setEventLevel() {
        if (this.getEventDTO().getEvent().equals(EventType.CRASH.getName())) {
            this.getEventDTO().setLevel("error");
        } else {
            this.getEventDTO().setLevel("warning");
        }
    }

    private void setEventType(EventType eventType) {
        this.getEventDTO().setEvent(eventType.getName());
        this.getEventDTO().setMessage(eventType.getMessage());
    }


    public void setErrorMessage(String errorMessage) {
        this.getEventDTO().getObjects().getDevice().setErrorMessage(errorMessage);
    }

    /**
     * Stores the constant's name, e.g. SYNC_ERROR; a null argument throws NullPointerException.
     */
    public void setErrorType(ErrorType errorType) {
        this.getEventDTO().getObjects().getDevice().setErrorType(errorType.name());
    }

    public String getErrorType() {
        return this.getEventDTO().getObjects().getDevice().getErrorType();
    }

    public void setCrashMessage(String crashMessage) {
        this.getEventDTO().getObjects().getDevice().setCrashMessage(crashMessage);
    }
}
