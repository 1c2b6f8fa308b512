/*
 * Supplies the scan screen's presenter. get resolves the contract interactor and then the
 * AnalyticsController from their providers, in that order, and passes both to the module's
 * providesPresenter method. A null presenter from the module is rejected before anything receives
 * it.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesPresenterFactory implements Factory<ScanTransactionPayloadPresenter> {
  private final ScanTransactionPayloadModule module;

  /**
   * This provider is typed to the contract interface rather than the concrete interactor, so the
   * presenter depends only on ScanTransactionPayloadContracts.Interactor and any binding of that
   * type can feed it.
   */
  private final Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanTransactionPayloadModule_ProvidesPresenterFactory(ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanTransactionPayloadPresenter get() {
    return providesPresenter(module, interactorProvider.get(), analyticsControllerProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesPresenterFactory create(
      ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanTransactionPayloadModule_ProvidesPresenterFactory(module, interactorProvider, analyticsControllerProvider);
  }

  public static ScanTransactionPayloadPresenter providesPresenter(
      ScanTransactionPayloadModule instance, ScanTransactionPayloadContracts.Interactor interactor,
      AnalyticsController analyticsController) {
    // Throws NullPointerException when the module returns null, instead of handing a null
    // presenter to whatever injects it.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, analyticsController));
  }
}
