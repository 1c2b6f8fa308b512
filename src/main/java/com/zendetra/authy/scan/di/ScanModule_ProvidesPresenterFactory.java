/*
 * Builds a ScanPresenter from the scan contract interactor and an AnalyticsController, both taken
 * from providers and passed to ScanModule.providesPresenter. The constructor, create and the
 * static helper all take their arguments in the same order: module, interactor, analytics
 * controller.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.presenter.ScanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesPresenterFactory implements Factory<ScanPresenter> {
  private final ScanModule module;

  private final Provider<ScanContracts.Interactor> interactorProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanModule_ProvidesPresenterFactory(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanPresenter get() {
    // The interactor is fetched before the analytics controller, and both are resolved on each
    // get(). Whether two presenters built here share these objects therefore depends on how the
    // providers are bound.
    return providesPresenter(module, interactorProvider.get(), analyticsControllerProvider.get());
  }

  public static ScanModule_ProvidesPresenterFactory create(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanModule_ProvidesPresenterFactory(module, interactorProvider, analyticsControllerProvider);
  }

  public static ScanPresenter providesPresenter(ScanModule instance,
      ScanContracts.Interactor interactor, AnalyticsController analyticsController) {
    // The module's result is checked for null, and a null raises a NullPointerException rather
    // than being handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, analyticsController));
  }
}
