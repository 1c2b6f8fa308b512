/*
 * Builds a registration analytics event, always at level "info", with its name and message taken
 * from the given EventType. Details are split across two sections of the DTO: how the user
 * verified and how they entered their phone and email go to the device section, while country
 * code, new-user flag and timings go to the user section. Enum arguments are stored by their
 * lowercase names.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class RegistrationEvent extends BaseEvent {

    public RegistrationEvent(EventType eventType) {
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
     * The method is stored as the registration provider, e.g. WHATS_APP becomes "whats_app"; a
     * null method throws NullPointerException.
     */
    public void setVerificationMethod(VerificationMethod verificationMethod) {
        getEventDTO().getObjects().getDevice()
                .setRegistrationProvider(verificationMethod.getName());
    }

    /**
     * Phone and email entry share InputMethod, so both store "picker" or "manual".
     */
    public void setCellphoneEnteredMethod(InputMethod inputMethod) {
        getEventDTO().getObjects().getDevice()
                .setCellphoneEnteredMethod(inputMethod.getName());
    }

    public void setCountryCode(String countryCode) {
        getEventDTO().getObjects().getUser()
                .setCountryCode(countryCode);
    }

    /**
     * This takes a boxed Boolean, so null is passed through, unlike AccountEvent.setIsNew, which
     * takes a primitive.
     */
    public void setIsNew(Boolean isNew) {
        getEventDTO().getObjects().getUser().setNew(isNew);
    }

    public void setEmailEnteredMethod(InputMethod inputMethod) {
        getEventDTO().getObjects().getDevice()
                .setEmailEnteredMethod(inputMethod.getName());
    }

    public void setIsWhatsAppInstalled(boolean whatsAppInstalled) {
        getEventDTO().getObjects().getDevice()
                .setIsWhatsAppInstalled(whatsAppInstalled);
    }

    /**
     * The session length is stored in seconds, while the install-to-registration time below is in
     * minutes; callers must convert to these units first.
     */
    public void setRegistrationSessionTimeInSeconds(long timeInSeconds) {
        getEventDTO().getObjects().getUser()
                .setRegistrationSessionTimeInSeconds(timeInSeconds);
    }

    public void setRegistrationTimeFromInstallInMinutes(long timeInMinutes) {
        getEventDTO().getObjects().getUser()
                .setRegistrationTimeFromInstallInMinutes(timeInMinutes);
    }

    public enum VerificationMethod {
        SMS("sms"),
        CALL("call"),
        DEVICE("device"),
        WHATS_APP("whats_app");

        private final String name;

        VerificationMethod(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The way a value was entered: PICKER stores "picker" and MANUAL stores "manual".
     */
    public enum InputMethod {
        PICKER("picker"),
        MANUAL("manual");

        private final String name;

        InputMethod(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }


}
