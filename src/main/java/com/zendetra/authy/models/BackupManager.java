/*
 * Contract for the backup settings: whether backups are enabled, the backup password and when it
 * last changed, and whether backup key enrollment is still needed.
 */
package com.zendetra.authy.models;

import java.util.Date;

public interface BackupManager {
    public void save(boolean isEnabled, String password);
    public boolean isEnabled();
    public void clear();
    public void setPassword(String password);
    public void disable();
    public void setEnabled(boolean isEnabled);
    public String getPassword();
    public boolean isPasswordSet();
    public void changeBackupKeyEnrollment(boolean needsEnrollment);
    public boolean needsBackupKeyEnrollment();
    public Date getPasswordChangeDate();
}
