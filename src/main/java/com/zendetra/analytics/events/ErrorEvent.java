/*
 * Builds an error analytics event whose name and message come from the given EventType. The level
 * is "error" when the name matches CRASH and "warning" for any other type, so setEventType must
 * run first in the constructor. Error message, error type and crash message are kept in the DTO's
 * device section, and the message and type can be read back.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class ErrorEvent extends BaseEvent{
    public ErrorEvent(EventType eventType) {
        setEventType(eventType);
        setEventLevel();
    }

    private void setEventLevel() {
        // The comparison uses name strings, so any type whose getName equals CRASH's name is
        // logged as an error.
        if (getEventDTO().getEvent().equals(EventType.CRASH.getName()))
            getEventDTO().setLevel("error");
        else
            getEventDTO().setLevel("warning");
    }

    private void setEventType(EventType eventType) {
        getEventDTO().setEvent(eventType.getName());
        getEventDTO().setMessage(eventType.getMessage());
    }

    public void setErrorMessage(String errorMessage) {
        getEventDTO().getObjects().getDevice()
                .setErrorMessage(errorMessage);
    }
    public String getErrorMessage() {
        return getEventDTO().getObjects().getDevice()
                .getErrorMessage();
    }
    /**
     * Stores the constant name, e.g. SYNC_ERROR becomes "SYNC_ERROR". getErrorType reads that
     * name back as the constant (null when unset).
     */
    public void setErrorType(ErrorType errorType) {
        // A null errorType throws NullPointerException at name().
        getEventDTO().getObjects().getDevice()
                .setErrorType(errorType.name());
    }
    /**
     * ErrorType.valueOf throws IllegalArgumentException if the stored string is not exactly one of
     * the constant names below.
     */
    public ErrorType getErrorType() {
        String errorType = getEventDTO().getObjects().getDevice().getErrorType();
        return errorType == null ? null : ErrorType.valueOf(errorType);
    }

    public void setCrashMessage(String crashMessage) {
        getEventDTO().getObjects().getDevice()
                .setCrashMessage(crashMessage);
    }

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



}
