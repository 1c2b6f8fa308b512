/*
 * Holds the same class name as the binds module's key class, as a string key for the key module.
 */
package com.zendetra.authy.presentation.backup_password.ui;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class BackupPasswordComposeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static BackupPasswordComposeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeViewModel";
}
