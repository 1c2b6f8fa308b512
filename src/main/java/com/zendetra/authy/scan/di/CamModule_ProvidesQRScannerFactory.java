/*
 * Supplies a QRScanner from the held CamModule, calling its providesQRScanner method again on
 * every get() without caching the result.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.QRScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CamModule_ProvidesQRScannerFactory implements Factory<QRScanner> {
  private final CamModule module;

  public CamModule_ProvidesQRScannerFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public QRScanner get() {
    return providesQRScanner(module);
  }

  public static CamModule_ProvidesQRScannerFactory create(CamModule module) {
    return new CamModule_ProvidesQRScannerFactory(module);
  }

  public static QRScanner providesQRScanner(CamModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesQRScanner());
  }
}
