/*
 * Supplies the ReportTokenContracts.Interactor binding by taking a ReportTokenInteractor from its
 * provider and passing it through the module's providesInteractor method. get() resolves the
 * dependency on each call and delegates to the static helper, which can also be called directly
 * with an interactor that is already built.
 */
package com.zendetra.authy.report_token.di;

import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportTokenModule_ProvidesInteractorFactory implements Factory<ReportTokenContracts.Interactor> {
  private final ReportTokenModule module;

  private final Provider<ReportTokenInteractor> reportTokenInteractorProvider;

  public ReportTokenModule_ProvidesInteractorFactory(ReportTokenModule module,
      Provider<ReportTokenInteractor> reportTokenInteractorProvider) {
    this.module = module;
    this.reportTokenInteractorProvider = reportTokenInteractorProvider;
  }

  @Override
  public ReportTokenContracts.Interactor get() {
    return providesInteractor(module, reportTokenInteractorProvider.get());
  }

  public static ReportTokenModule_ProvidesInteractorFactory create(ReportTokenModule module,
      Provider<ReportTokenInteractor> reportTokenInteractorProvider) {
    return new ReportTokenModule_ProvidesInteractorFactory(module, reportTokenInteractorProvider);
  }

  public static ReportTokenContracts.Interactor providesInteractor(ReportTokenModule instance,
      ReportTokenInteractor reportTokenInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(reportTokenInteractor));
  }
}
