package com.zendetra.authy.di.modules

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import javax.inject.Qualifier

/**
 * Qualifier for the [com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter]
 * that receives the backup key in
 * [SecureStorageMigrationModule.provideBackupKeyMigrationHandler].
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
annotation class BackupKeyStorageQualifier
