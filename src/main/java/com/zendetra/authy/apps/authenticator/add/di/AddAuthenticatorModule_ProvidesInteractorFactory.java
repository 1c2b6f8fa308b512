/*
 * Factory that exposes the concrete AddAuthenticatorInteractor under its
 * AddAuthenticatorInteractorContract type. get() obtains the concrete interactor from its provider
 * and routes it through AddAuthenticatorModule.providesInteractor. The static create and
 * providesInteractor methods allow construction and direct invocation without an existing factory
 * instance.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAuthenticatorModule_ProvidesInteractorFactory implements Factory<AddAuthenticatorInteractorContract> {
  private final AddAuthenticatorModule module;
  private final Provider<AddAuthenticatorInteractor> interactorProvider;

  public AddAuthenticatorModule_ProvidesInteractorFactory(AddAuthenticatorModule module,
      Provider<AddAuthenticatorInteractor> interactorProvider) {

    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddAuthenticatorInteractorContract get() {
    // The concrete instance is resolved on each call; reuse depends on that provider's scope.
    return providesInteractor(module, interactorProvider.get());
  }

  public static AddAuthenticatorModule_ProvidesInteractorFactory create(AddAuthenticatorModule module,
      Provider<AddAuthenticatorInteractor> interactorProvider) {
      return new AddAuthenticatorModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  /**
   * Proxies {@link AddAuthenticatorModule#providesInteractor(AddAuthenticatorInteractor)}.
   */
  public static AddAuthenticatorInteractorContract providesInteractor(AddAuthenticatorModule instance,
      AddAuthenticatorInteractor interactor) {
    // A null from the module method raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
