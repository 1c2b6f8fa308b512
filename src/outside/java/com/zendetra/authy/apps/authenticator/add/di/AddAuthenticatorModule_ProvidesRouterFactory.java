/*
 * Dagger factory that supplies AddAuthenticatorRouterContract by calling providesRouter on the
 * AddAuthenticatorModule held since construction. Each get calls the module again, and nothing is
 * cached here.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAuthenticatorModule_ProvidesRouterFactory implements Factory<AddAuthenticatorRouterContract> {
  private final AddAuthenticatorModule module;

  public AddAuthenticatorModule_ProvidesRouterFactory(AddAuthenticatorModule module) {
    this.module = module;
  }

  @Override
  public AddAuthenticatorRouterContract get() {
    return providesRouter(module);
  }

  public static AddAuthenticatorModule_ProvidesRouterFactory create(AddAuthenticatorModule module) {
    return new AddAuthenticatorModule_ProvidesRouterFactory(module);
  }

  public static AddAuthenticatorRouterContract providesRouter(AddAuthenticatorModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
