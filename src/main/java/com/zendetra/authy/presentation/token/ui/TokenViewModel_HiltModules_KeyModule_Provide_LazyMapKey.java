/*
 * Same TokenViewModel name string as the binds module's key class, with @KeepFieldType stopping
 * shrinkers from removing the class.
 */
package com.zendetra.authy.presentation.token.ui;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TokenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TokenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.presentation.token.ui.TokenViewModel";
}
