/*
 * Holds the fully qualified name of VerifyTokenChallengeViewModel as the string key for its view
 * model binding, with a typed static field that keeps the class referenced.
 */
package com.zendetra.authy.presentation.verify_token_challenge;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class VerifyTokenChallengeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static VerifyTokenChallengeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeViewModel";
}
