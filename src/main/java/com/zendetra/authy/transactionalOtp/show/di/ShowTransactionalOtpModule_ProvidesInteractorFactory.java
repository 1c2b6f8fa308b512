/*
 * Exposes the concrete ShowTransactionDetailInteractor under the
 * ShowTransactionDetailContracts.Interactor contract type for the transaction detail screen. get
 * resolves the concrete interactor, passes it to the module's providesInteractor method and
 * null-checks what comes back. It has the same shape as the scan screen's interactor factory, but
 * it works against a ShowTransactionalOtpModule.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTransactionalOtpModule_ProvidesInteractorFactory implements Factory<ShowTransactionDetailContracts.Interactor> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider;

  public ShowTransactionalOtpModule_ProvidesInteractorFactory(ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    this.module = module;
    this.showTransactionDetailInteractorProvider = showTransactionDetailInteractorProvider;
  }

  @Override
  public ShowTransactionDetailContracts.Interactor get() {
    return providesInteractor(module, showTransactionDetailInteractorProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesInteractorFactory create(
      ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    return new ShowTransactionalOtpModule_ProvidesInteractorFactory(module, showTransactionDetailInteractorProvider);
  }

  public static ShowTransactionDetailContracts.Interactor providesInteractor(ShowTransactionalOtpModule instance,
      ShowTransactionDetailInteractor interactor) {
    // A null return from the module fails with NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
