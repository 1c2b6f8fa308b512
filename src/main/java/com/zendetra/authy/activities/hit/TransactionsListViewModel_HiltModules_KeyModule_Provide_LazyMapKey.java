/*
 * Gives the key module the fully qualified name of TransactionsListViewModel as a string map key;
 * the keepFieldType field's type links the class to it.
 */
package com.zendetra.authy.activities.hit;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TransactionsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TransactionsListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.activities.hit.TransactionsListViewModel";
}
