/*
 * Dagger Factory for KeyModule's boolean, which is always true. create returns one stateless
 * instance held by InstanceHolder, which the JVM initializes on first access, so that instance is
 * built only once.
 */
package com.zendetra.authy.presentation.token.ui;

import dagger.internal.Factory;

public final class TokenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TokenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TokenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TokenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
