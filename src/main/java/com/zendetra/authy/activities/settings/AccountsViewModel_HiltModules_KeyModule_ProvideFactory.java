/*
 * A Dagger factory for the Boolean returned by AccountsViewModel_HiltModules.KeyModule.provide;
 * get boxes the static provide result on every call, so the factory itself holds no state.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.Factory;

public final class AccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single shared instance until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
