/*
 * Builds a backup analytics event named from the given EventType, always at level "info". The
 * setters record on the device section how backup was enabled and the backup pitch number.
 */
package com.zendetra.authy.models.analytics.events;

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

    public void setBackupPitchNumber(int backupPitchNumber) {
        getEventDTO().getObjects().getDevice().setBackupPitchNumber(backupPitchNumber);
    }

    /**
     * Where backup was turned on from. getName gives the lowercase value that is sent, e.g.
     * FIRST_ACCOUNT becomes "first_account".
     */
    public enum BackupMode {
        SETTINGS("settings"),
        REMINDER("reminder"),
        FIRST_ACCOUNT("first_account");

        private final String name;

        BackupMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
