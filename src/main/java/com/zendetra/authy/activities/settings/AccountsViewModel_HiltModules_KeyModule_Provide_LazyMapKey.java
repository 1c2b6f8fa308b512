/*
 * Gives the key module AccountsViewModel's fully qualified name as a string map key; the type of
 * keepFieldType links that class to the string.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class AccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AccountsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.activities.settings.AccountsViewModel";
}
