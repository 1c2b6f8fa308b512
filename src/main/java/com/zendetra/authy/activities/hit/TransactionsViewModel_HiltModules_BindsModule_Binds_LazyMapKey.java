/*
 * Holds TransactionsViewModel's fully qualified name as the string key for the binds map;
 * keepFieldType's declared type ties the class to that name.
 */
package com.zendetra.authy.activities.hit;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TransactionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TransactionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.activities.hit.TransactionsViewModel";
}
