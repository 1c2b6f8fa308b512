/*
 * Returns the constant true from TokensViewModel_HiltModules.KeyModule through a stateless
 * factory, and create always returns the same holder-backed instance.
 */
package com.zendetra.authy.presentation.token;

import dagger.internal.Factory;

public final class TokensViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TokensViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TokensViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating INSTANCE until create first runs, and JVM class
   * initialisation makes that one-time step thread-safe.
   */
  private static final class InstanceHolder {
    private static final TokensViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokensViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
