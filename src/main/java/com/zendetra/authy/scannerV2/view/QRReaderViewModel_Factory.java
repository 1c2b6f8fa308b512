/*
 * Creates QRReaderViewModel instances from an AnalyticsController provider. get() resolves the
 * provider on every call and passes the result to newInstance(), so no view model is cached here.
 */
package com.zendetra.authy.scannerV2.view;

import com.zendetra.analytics.AnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRReaderViewModel_Factory implements Factory<QRReaderViewModel> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public QRReaderViewModel_Factory(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public QRReaderViewModel get() {
    return newInstance(analyticsControllerProvider.get());
  }

  public static QRReaderViewModel_Factory create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new QRReaderViewModel_Factory(analyticsControllerProvider);
  }

  /**
   * Builds the view model directly from a controller the caller already holds, without going
   * through any Provider.
   */
  public static QRReaderViewModel newInstance(AnalyticsController analyticsController) {
    return new QRReaderViewModel(analyticsController);
  }
}
