/*
 * Supplies the HintManager built by RegistrationModule.INSTANCE through one shared factory object;
 * get() and the static provideHintManager() both call the module and reject a null result.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.util.HintManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvideHintManagerFactory implements Factory<HintManager> {
  @Override
  public HintManager get() {
    return provideHintManager();
  }

  public static RegistrationModule_ProvideHintManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HintManager provideHintManager() {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideHintManager());
  }

  private static final class InstanceHolder {
    private static final RegistrationModule_ProvideHintManagerFactory INSTANCE = new RegistrationModule_ProvideHintManagerFactory();
  }
}
