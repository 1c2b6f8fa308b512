/*
 * Supplies ScanTransactionPayloadContracts.Router for transaction-payload scanning. The
 * ScanTransactionPayloadModule instance is fixed at construction. The IntentHelper is taken from
 * its Provider on every get and passed to the module's providesRouter, whose result must be
 * non-null.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.util.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesRouterFactory implements Factory<ScanTransactionPayloadContracts.Router> {
  /**
   * The module instance fixed at construction; get always calls its providesRouter.
   */
  private final ScanTransactionPayloadModule module;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanTransactionPayloadModule_ProvidesRouterFactory(ScanTransactionPayloadModule module,
      Provider<IntentHelper> intentHelperProvider) {
    this.module = module;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public ScanTransactionPayloadContracts.Router get() {
    // Resolves the helper at call time rather than in the constructor, so it can be created after
    // the factory exists.
    return providesRouter(module, intentHelperProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesRouterFactory create(
      ScanTransactionPayloadModule module, Provider<IntentHelper> intentHelperProvider) {
    return new ScanTransactionPayloadModule_ProvidesRouterFactory(module, intentHelperProvider);
  }

  public static ScanTransactionPayloadContracts.Router providesRouter(
      ScanTransactionPayloadModule instance, IntentHelper intentHelper) {
    // A null router from the module causes a throw here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter(intentHelper));
  }
}
