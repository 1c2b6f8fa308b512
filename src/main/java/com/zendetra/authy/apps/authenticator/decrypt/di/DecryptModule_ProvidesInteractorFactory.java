/*
 * Supplies the decrypt feature's interactor to a Dagger graph under its DecryptInteractorContract
 * interface type. Each get call asks the injected provider for a DecryptInteractor and hands it to
 * the module's providesInteractor method, whose result must not be null.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DecryptModule_ProvidesInteractorFactory implements Factory<DecryptInteractorContract> {
  private final DecryptModule module;

  private final Provider<DecryptInteractor> interactorProvider;

  public DecryptModule_ProvidesInteractorFactory(DecryptModule module,
      Provider<DecryptInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecryptInteractorContract get() {
    return providesInteractor(module, interactorProvider.get());
  }

  public static DecryptModule_ProvidesInteractorFactory create(DecryptModule module,
      Provider<DecryptInteractor> interactorProvider) {
    return new DecryptModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  public static DecryptInteractorContract providesInteractor(DecryptModule instance,
      DecryptInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here at injection time rather than later where the interactor is used.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
