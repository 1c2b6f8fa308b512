/*
 * Supplies the QROverlayCalculator by calling providesQROverlayCalculator() on the module instance
 * it holds, and it repeats that call on each get().
 */
package com.zendetra.authy.scannerV2.di;

import com.zendetra.authy.scannerV2.view.QROverlayCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRReaderModule_ProvidesQROverlayCalculatorFactory implements Factory<QROverlayCalculator> {
  private final QRReaderModule module;

  public QRReaderModule_ProvidesQROverlayCalculatorFactory(QRReaderModule module) {
    this.module = module;
  }

  @Override
  public QROverlayCalculator get() {
    return providesQROverlayCalculator(module);
  }

  public static QRReaderModule_ProvidesQROverlayCalculatorFactory create(QRReaderModule module) {
    return new QRReaderModule_ProvidesQROverlayCalculatorFactory(module);
  }

  public static QROverlayCalculator providesQROverlayCalculator(QRReaderModule instance) {
    // Throws NullPointerException if the module method returns null, so a missing calculator fails
    // here instead of later inside the activity.
    return Preconditions.checkNotNullFromProvides(instance.providesQROverlayCalculator());
  }
}
