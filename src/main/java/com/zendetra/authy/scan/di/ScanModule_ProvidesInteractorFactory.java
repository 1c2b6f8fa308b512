/*
 * Exposes a ScanInteractor as the ScanContracts.Interactor binding. get() fetches the concrete
 * interactor from its provider and lets ScanModule.providesInteractor return the value bound to
 * the contract type.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.interactor.ScanInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesInteractorFactory implements Factory<ScanContracts.Interactor> {
  private final ScanModule module;

  private final Provider<ScanInteractor> scanInteractorProvider;

  public ScanModule_ProvidesInteractorFactory(ScanModule module,
      Provider<ScanInteractor> scanInteractorProvider) {
    this.module = module;
    this.scanInteractorProvider = scanInteractorProvider;
  }

  @Override
  public ScanContracts.Interactor get() {
    // The concrete interactor is requested on every call, so any reuse of it depends on the
    // provider passed in.
    return providesInteractor(module, scanInteractorProvider.get());
  }

  public static ScanModule_ProvidesInteractorFactory create(ScanModule module,
      Provider<ScanInteractor> scanInteractorProvider) {
    return new ScanModule_ProvidesInteractorFactory(module, scanInteractorProvider);
  }

  public static ScanContracts.Interactor providesInteractor(ScanModule instance,
      ScanInteractor scanInteractor) {
    // Throws a NullPointerException instead of returning null when the module yields no
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(scanInteractor));
  }
}
