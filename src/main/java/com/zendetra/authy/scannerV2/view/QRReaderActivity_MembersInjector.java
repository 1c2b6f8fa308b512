/*
 * Fills the two injectable fields of a QRReaderActivity. injectMembers() first resolves the
 * overlay-calculator provider and then the view-model factory provider, and assigns each result
 * through its static setter. The factory field holds a ViewModelProvider.Factory, which the
 * activity can use to obtain view models.
 */
package com.zendetra.authy.scannerV2.view;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRReaderActivity_MembersInjector implements MembersInjector<QRReaderActivity> {
  private final Provider<QROverlayCalculator> qrOverlayCalculatorProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public QRReaderActivity_MembersInjector(
      Provider<QROverlayCalculator> qrOverlayCalculatorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.qrOverlayCalculatorProvider = qrOverlayCalculatorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<QRReaderActivity> create(
      Provider<QROverlayCalculator> qrOverlayCalculatorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new QRReaderActivity_MembersInjector(qrOverlayCalculatorProvider, factoryProvider);
  }

  /**
   * This should run before the activity reads either field. Both fields are written directly, so
   * they must not be private and must keep the names given in the signature annotations.
   */
  @Override
  public void injectMembers(QRReaderActivity instance) {
    injectQrOverlayCalculator(instance, qrOverlayCalculatorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.scannerV2.view.QRReaderActivity.qrOverlayCalculator")
  public static void injectQrOverlayCalculator(QRReaderActivity instance,
      QROverlayCalculator qrOverlayCalculator) {
    instance.qrOverlayCalculator = qrOverlayCalculator;
  }

  @InjectedFieldSignature("com.zendetra.authy.scannerV2.view.QRReaderActivity.factory")
  public static void injectFactory(QRReaderActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
