/*
 * Builds an AnalyticsApiConfig for Dagger from three inputs: an integrity token provider, an
 * exception logger and a DeviceHelper2. It pulls each input from its provider and hands them to
 * ModelsModule.provideAnalyticsApiConfig. The instance method get() resolves the dependencies,
 * then delegates to the static provideAnalyticsApiConfig, which also serves callers that already
 * hold the three objects. The factory keeps no result between calls, so whether the config is
 * shared depends on the module or on a scoping wrapper placed around this factory.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.sender.AnalyticsApiConfig;
import com.zendetra.authy.models.analytics.authentication.ConcreteExceptionLogger;
import com.zendetra.authy.models.analytics.authentication.ConcreteIntegrityTokenProvider;
import com.zendetra.authy.util.DeviceHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAnalyticsApiConfigFactory implements Factory<AnalyticsApiConfig> {
  private final ModelsModule module;

  private final Provider<ConcreteIntegrityTokenProvider> concreteAttestationTokenProvider;

  private final Provider<ConcreteExceptionLogger> concreteExceptionLoggerProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  public ModelsModule_ProvideAnalyticsApiConfigFactory(ModelsModule module,
      Provider<ConcreteIntegrityTokenProvider> concreteAttestationTokenProvider,
      Provider<ConcreteExceptionLogger> concreteExceptionLoggerProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    this.module = module;
    this.concreteAttestationTokenProvider = concreteAttestationTokenProvider;
    this.concreteExceptionLoggerProvider = concreteExceptionLoggerProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public AnalyticsApiConfig get() {
    // Each call resolves the three providers afresh, in argument order, before the module method
    // runs. A provider that throws stops construction before the module is reached.
    return provideAnalyticsApiConfig(module, concreteAttestationTokenProvider.get(), concreteExceptionLoggerProvider.get(), deviceHelperProvider.get());
  }

  public static ModelsModule_ProvideAnalyticsApiConfigFactory create(ModelsModule module,
      Provider<ConcreteIntegrityTokenProvider> concreteAttestationTokenProvider,
      Provider<ConcreteExceptionLogger> concreteExceptionLoggerProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    return new ModelsModule_ProvideAnalyticsApiConfigFactory(module, concreteAttestationTokenProvider, concreteExceptionLoggerProvider, deviceHelperProvider);
  }

  public static AnalyticsApiConfig provideAnalyticsApiConfig(ModelsModule instance,
      ConcreteIntegrityTokenProvider concreteAttestationTokenProvider,
      ConcreteExceptionLogger concreteExceptionLogger, DeviceHelper2 deviceHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // the injecting class never receives a null config.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsApiConfig(concreteAttestationTokenProvider, concreteExceptionLogger, deviceHelper));
  }
}
