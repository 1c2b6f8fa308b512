package com.zendetra.authy.presentation.backup_password.ui;

/**
 * Implemented by the component to inject dependencies into this activity.
 */
public interface BackupPasswordComposeActivity_GeneratedInjector {
  void injectBackupPasswordComposeActivity(BackupPasswordComposeActivity activity);
}
