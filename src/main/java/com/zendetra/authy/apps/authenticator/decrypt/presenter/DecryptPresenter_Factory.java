/*
 * Creates DecryptPresenter objects for injection, each built around the DecryptInteractorContract
 * obtained from the single provider at the moment get is called.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter;

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecryptPresenter_Factory implements Factory<DecryptPresenter> {
  private final Provider<DecryptInteractorContract> interactorProvider;

  public DecryptPresenter_Factory(Provider<DecryptInteractorContract> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecryptPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static DecryptPresenter_Factory create(
      Provider<DecryptInteractorContract> interactorProvider) {
    return new DecryptPresenter_Factory(interactorProvider);
  }

  /**
   * Takes the interface type, so whatever the graph binds to DecryptInteractorContract, such as
   * the value returned by DecryptModule's providesInteractor, is what reaches the presenter.
   */
  public static DecryptPresenter newInstance(DecryptInteractorContract interactor) {
    return new DecryptPresenter(interactor);
  }
}
