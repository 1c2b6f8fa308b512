/*
 * Persists backup settings as one JSON-serialized AuthenticatorPassword record through
 * JsonSerializerStorage. Each setter loads the current record, changes one field and saves it
 * back, so fields it does not touch survive. save(boolean, String) instead starts from a fresh
 * record, which drops the stored enrollment flag and change date. Reads go through load, which
 * falls back to a default record when nothing is stored, so getters return false or null rather
 * than failing.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.migrations.V42GoogleAuthConfigToBackupManagerMigration;
import com.zendetra.authy.util.PasswordValidator;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackupManagerImpl extends JsonSerializerStorage<BackupManagerImpl.AuthenticatorPassword> implements BackupManager, PasswordDateChangeable {
    public static String STORAGE_LOCATION = "com.zendetra.storage.authenticator_password_manager";

    public BackupManagerImpl(Context context) {
        super(context, new TypeToken<AuthenticatorPassword>() {}, STORAGE_LOCATION);
    }

    public AuthenticatorPassword load() {
        AuthenticatorPassword config = super.load();
        if (config == null)
            return new AuthenticatorPassword();

        return config;
    }

    /**
     * Registers the version 42 migration, which receives this instance to write into.
     */
    public List<StorageUpdateManager.UpdateTask> getUpdateTasks() {
        List<StorageUpdateManager.UpdateTask> list = new ArrayList<>(1);
        list.add(new V42GoogleAuthConfigToBackupManagerMigration(this));
        return list;
    }

    public void save(boolean isEnabled, String password) {
        AuthenticatorPassword authPass = new AuthenticatorPassword();
        authPass.setEnabled(isEnabled);
        // An invalid password is skipped rather than rejected, leaving the new record's password
        // null so that isPasswordSet reports false.
        if (PasswordValidator.isBackupsPasswordValid(password)) {
            authPass.setPassword(password);
        }
        save(authPass);
    }

    public boolean isEnabled() {
        return load().isEnabled();
    }

    /**
     * Unlike save, this does not consult PasswordValidator. The record's own length check throws
     * IllegalArgumentException for passwords shorter than six characters, and it does so before
     * anything is saved.
     */
    public void setPassword(String password) {
        AuthenticatorPassword authPass = load();
        authPass.setPassword(password);
        save(authPass);
    }

    public void disable() {
        setEnabled(false);
    }

    public void setEnabled(boolean isEnabled) {
        AuthenticatorPassword authPass = load();
        authPass.setEnabled(isEnabled);        
        // Disabling also blanks the stored password, so isPasswordSet turns false until a password
        // is set again.
        if (!isEnabled) 
            authPass.remove();
        save(authPass);
    }

    public String getPassword() {
        return load().getPassword();
    }

    public boolean isPasswordSet() {
        return load().isPasswordSet();
    }

    public void changeBackupKeyEnrollment(boolean needsEnrollment) {
        AuthenticatorPassword store = load();
        store.setNeedsEnrollment(needsEnrollment);
        save(store);
    }

    public boolean needsBackupKeyEnrollment() {
        return load().needsEnrollment();
    }

    public Date getPasswordChangeDate() {
        return load().getLastChange();
    }

    /**
     * Writes the field directly, bypassing the record's setters, so the enabled flag and password
     * stay as stored.
     */
    public void updatePasswordDate(Date date) {
        AuthenticatorPassword authPass = load();
        authPass.lastChange = date;
        save(authPass);
    }

    /**
     * Gson maps each field by its SerializedName, so renaming a Java field keeps stored data
     * readable, while changing a key string does not.
     */
    static class AuthenticatorPassword {
        @SerializedName("has_enabled")
        boolean enabled;

        @SerializedName("needs_enrollment")
        boolean needsEnrollment;

        @SerializedName("password")
        String password;

        @SerializedName("lastChange")
        Date lastChange;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            // A null password, or one with fewer than six characters, throws; for example "abc12"
            // fails and "abc123" passes. A successful set also sets enabled to true.
            if (password == null || password.length() == 0 || password.length() < 6) {
                throw new IllegalArgumentException("Password cannot be empty and length cannot be less than 6.");
            }
            this.password = password;
            this.enabled = true;
        }

        public boolean isPasswordSet() {
            return !TextUtils.isEmpty(password);
        }

        public void remove() {
            this.password = "";
        }

        public Date getLastChange() {
            return lastChange;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean needsEnrollment() { return needsEnrollment; }
        public void    setNeedsEnrollment(boolean needsEnrollment) { this.needsEnrollment = needsEnrollment; }
    }
}
