/*
 * Builds a ReportTokenPresenter by obtaining the contract interactor from its provider and handing
 * it to the module's providesPresenter method. The module instance is held for the factory's whole
 * life, and each get() asks the module for a presenter without caching it here.
 */
package com.zendetra.authy.report_token.di;

import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportTokenModule_ProvidesPresenterFactory implements Factory<ReportTokenPresenter> {
  private final ReportTokenModule module;

  private final Provider<ReportTokenContracts.Interactor> interactorProvider;

  public ReportTokenModule_ProvidesPresenterFactory(ReportTokenModule module,
      Provider<ReportTokenContracts.Interactor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ReportTokenPresenter get() {
    return providesPresenter(module, interactorProvider.get());
  }

  public static ReportTokenModule_ProvidesPresenterFactory create(ReportTokenModule module,
      Provider<ReportTokenContracts.Interactor> interactorProvider) {
    return new ReportTokenModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ReportTokenPresenter providesPresenter(ReportTokenModule instance,
      ReportTokenContracts.Interactor interactor) {
    // A null presenter from the module is rejected with a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor));
  }
}
