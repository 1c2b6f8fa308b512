/*
 * Keeps the backup password, whether backups are enabled, whether the backup key needs enrollment
 * and the password's last change time under fixed keys in encrypted preferences. The enabled flag
 * and the password change together: setPassword turns backups on, and turning backups off
 * overwrites the password with an empty string.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.PasswordDateChangeable
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter
import com.zendetra.authy.util.PasswordValidator
import java.util.Date

const val BACKUP_KEY_ALIAS = "backup_key"
const val BACKUP_KEY_ENABLED_ALIAS = "backup_key_enabled"
const val BACKUP_KEY_LAST_CHANGE_ALIAS = "backup_key_last_change"
const val BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS = "backup_key_needs_enrollment"
const val BACKUP_STORAGE_LOCATION = "com.zendetra.storage.backup"

/**
 * This class is responsible to store the backups password and its settings.
 * The items are saved in [EncryptedPreferencesAdapter] encrypted preferences.
 */
internal class SecureBackupManagerStorage(
    private val encryptedPreferencesAdapter: EncryptedPreferencesAdapter
) : BackupManager, PasswordDateChangeable {

    override fun save(backupsEnabled: Boolean, password: String) {
        // An invalid password is ignored without any error; a valid one also enables backups
        // through setPassword.
        if (PasswordValidator.isBackupsPasswordValid(password)) {
            setPassword(password)
        }
    }

    override fun isEnabled(): Boolean {
        return encryptedPreferencesAdapter.getBoolean(BACKUP_KEY_ENABLED_ALIAS, false)
    }

    override fun setPassword(enteredPassword: String) {
        setEnabled(true)
        encryptedPreferencesAdapter.putString(BACKUP_KEY_ALIAS, enteredPassword)
    }

    override fun getPasswordChangeDate(): Date? {
        // A null stored value gives a null Date; otherwise the millisecond count becomes a Date.
        return encryptedPreferencesAdapter.getLong(BACKUP_KEY_LAST_CHANGE_ALIAS)?.let { millis ->
            Date(millis)
        }
    }

    override fun disable() {
        setEnabled(false)
    }

    override fun setEnabled(enabled: Boolean) {
        encryptedPreferencesAdapter.putBoolean(BACKUP_KEY_ENABLED_ALIAS, enabled)
        if (!enabled) {
            // The password is blanked rather than removed, so getPassword then returns "" and
            // isPasswordSet reports false.
            encryptedPreferencesAdapter.putString(BACKUP_KEY_ALIAS, "")
        }
    }

    override fun getPassword(): String? {
        return encryptedPreferencesAdapter.getString(BACKUP_KEY_ALIAS)
    }

    override fun isPasswordSet(): Boolean {
        // Null, empty and whitespace-only passwords all count as not set.
        return !getPassword().isNullOrBlank()
    }

    override fun changeBackupKeyEnrollment(needsEnrollment: Boolean) {
        encryptedPreferencesAdapter.putBoolean(BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS, needsEnrollment)
    }

    override fun needsBackupKeyEnrollment(): Boolean {
        return encryptedPreferencesAdapter.getBoolean(BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS, false)
    }

    override fun clear() {
        encryptedPreferencesAdapter.clear()
    }

    override fun updatePasswordDate(date: Date?) {
        // A null date throws at !! before anything is written.
        encryptedPreferencesAdapter.putLong(BACKUP_KEY_LAST_CHANGE_ALIAS, date!!.time)
    }
}
