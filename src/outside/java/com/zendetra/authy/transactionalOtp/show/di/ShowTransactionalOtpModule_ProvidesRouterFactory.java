/*
 * Supplies ShowTransactionDetailContracts.Router by asking a fixed ShowTransactionalOtpModule
 * instance, with no other dependencies. get and the static method both call the module's
 * providesRouter and reject a null result.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowTransactionalOtpModule_ProvidesRouterFactory implements Factory<ShowTransactionDetailContracts.Router> {
  private final ShowTransactionalOtpModule module;

  public ShowTransactionalOtpModule_ProvidesRouterFactory(ShowTransactionalOtpModule module) {
    this.module = module;
  }

  @Override
  public ShowTransactionDetailContracts.Router get() {
    // The module is called on every get, and this class stores no router.
    return providesRouter(module);
  }

  public static ShowTransactionalOtpModule_ProvidesRouterFactory create(
      ShowTransactionalOtpModule module) {
    return new ShowTransactionalOtpModule_ProvidesRouterFactory(module);
  }

  public static ShowTransactionDetailContracts.Router providesRouter(
      ShowTransactionalOtpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
