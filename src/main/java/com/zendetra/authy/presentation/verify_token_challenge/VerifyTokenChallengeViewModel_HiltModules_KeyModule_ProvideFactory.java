/*
 * Supplies the constant true that KeyModule contributes for VerifyTokenChallengeViewModel; create
 * hands out one shared stateless factory, and get and provide both delegate to KeyModule.provide.
 */
package com.zendetra.authy.presentation.verify_token_challenge;

import dagger.internal.Factory;

public final class VerifyTokenChallengeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyTokenChallengeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyTokenChallengeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, so the single factory
   * is built lazily and the JVM's class initialisation makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final VerifyTokenChallengeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyTokenChallengeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
