/*
 * Exposes the concrete ScanTransactionPayloadInteractor under the
 * ScanTransactionPayloadContracts.Interactor contract type. get resolves the concrete interactor
 * from its provider and passes it to the module's providesInteractor method. The result is
 * null-checked before it is returned. The module instance is held for the factory's lifetime and
 * reused on every call.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesInteractorFactory implements Factory<ScanTransactionPayloadContracts.Interactor> {
  private final ScanTransactionPayloadModule module;

  private final Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider;

  public ScanTransactionPayloadModule_ProvidesInteractorFactory(ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    this.module = module;
    this.scanTransactionPayloadInteractorProvider = scanTransactionPayloadInteractorProvider;
  }

  @Override
  public ScanTransactionPayloadContracts.Interactor get() {
    return providesInteractor(module, scanTransactionPayloadInteractorProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesInteractorFactory create(
      ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    return new ScanTransactionPayloadModule_ProvidesInteractorFactory(module, scanTransactionPayloadInteractorProvider);
  }

  public static ScanTransactionPayloadContracts.Interactor providesInteractor(
      ScanTransactionPayloadModule instance, ScanTransactionPayloadInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing interactor fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
