/*
 * Version 42 update task that reads the backup-enabled flag and the password from
 * GoogleAuthConfig's static accessors and passes both to BackupManager.save in one call.
 */
package com.zendetra.authy.storage.migrations;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.GoogleAuthConfig;
import com.zendetra.authy.models.StorageUpdateManager;

public class V42GoogleAuthConfigToBackupManagerMigration extends StorageUpdateManager.DefaultUpdateTask {

    private BackupManager backupManager;

    public V42GoogleAuthConfigToBackupManagerMigration(BackupManager backupManager) {
        super(42);
        this.backupManager = backupManager;
    }

    @Override
    public void runUpdate() {
        boolean backupEnabled = GoogleAuthConfig.areBackupsEnabled();
        String password = GoogleAuthConfig.getPassword();
        backupManager.save(backupEnabled, password);
    }
}
