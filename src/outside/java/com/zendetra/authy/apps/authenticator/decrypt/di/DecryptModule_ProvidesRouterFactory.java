/*
 * Dagger factory that obtains DecryptRouterContract by calling providesRouter on the stored
 * DecryptModule each time get runs, with no caching here.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DecryptModule_ProvidesRouterFactory implements Factory<DecryptRouterContract> {
  private final DecryptModule module;

  public DecryptModule_ProvidesRouterFactory(DecryptModule module) {
    this.module = module;
  }

  @Override
  public DecryptRouterContract get() {
    return providesRouter(module);
  }

  public static DecryptModule_ProvidesRouterFactory create(DecryptModule module) {
    return new DecryptModule_ProvidesRouterFactory(module);
  }

  public static DecryptRouterContract providesRouter(DecryptModule instance) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // router.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
