/*
 * Builds a backup analytics event, always at level "info", with its name and message taken from
 * the given EventType. The setters record in the DTO's device section how backup was enabled and a
 * pitch count.
 */
package com.zendetra.analytics.events;

import com.zendetra.analytics.events.models.EventType;

public class BackupEvent extends BaseEvent {
    public BackupEvent(EventType eventType) {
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
    public void setBackupMode(BackupMode backupMode) {
        getEventDTO().getObjects().getDevice().setBackupEnableMode(backupMode.getName());
    }

    public void setBackupPitchNumber(int numberOfPitch) {
        getEventDTO().getObjects().getDevice()
                .setBackupPitchNumber(numberOfPitch);
    }

    /**
     * Each mode writes its lowercase name into the device's backup enable mode, e.g. FIRST_ACCOUNT
     * becomes "first_account".
     */
    public enum BackupMode {
        SETTINGS("settings"),
        REMINDER("reminder"),
        FIRST_ACCOUNT("first_account");

        private final String name;

        BackupMode(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

}
