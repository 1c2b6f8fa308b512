/*
 * Supplies ScanContracts.Router by passing an IntentHelper to providesRouter on a specific
 * ScanModule instance. The module is fixed at construction, while the helper is resolved anew on
 * each get.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.util.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesRouterFactory implements Factory<ScanContracts.Router> {
  /**
   * Unlike the TokensPresentationModule factories, this calls a module instance given from
   * outside, so different modules can yield different routers.
   */
  private final ScanModule module;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanModule_ProvidesRouterFactory(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    this.module = module;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public ScanContracts.Router get() {
    return providesRouter(module, intentHelperProvider.get());
  }

  public static ScanModule_ProvidesRouterFactory create(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanModule_ProvidesRouterFactory(module, intentHelperProvider);
  }

  public static ScanContracts.Router providesRouter(ScanModule instance,
      IntentHelper intentHelper) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter(intentHelper));
  }
}
