/*
 * Dagger factory that exposes the key-set marker for BackupPasswordComposeViewModel, using one
 * shared instance.
 */
package com.zendetra.authy.presentation.backup_password.ui;

import dagger.internal.Factory;

public final class BackupPasswordComposeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BackupPasswordComposeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, which always returns true.
   */
  public static boolean provide() {
    return BackupPasswordComposeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BackupPasswordComposeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupPasswordComposeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
