/*
 * Produces a DeviceRiskRepository by taking a TwilioRisk from its provider and passing it to
 * provideDeviceRiskRepository on the SecurityModule instance given at construction. Each get()
 * asks the provider again with no caching here. A null repository from the module is turned into a
 * NullPointerException.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.data.risk.DeviceRiskRepository;
import com.twilio.risk.TwilioRisk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideDeviceRiskRepositoryFactory implements Factory<DeviceRiskRepository> {
  /**
   * Held directly rather than through a provider because the provide method is an instance method,
   * and the same module object serves every get().
   */
  private final SecurityModule module;

  private final Provider<TwilioRisk> twilioRiskProvider;

  public SecurityModule_ProvideDeviceRiskRepositoryFactory(SecurityModule module,
      Provider<TwilioRisk> twilioRiskProvider) {
    this.module = module;
    this.twilioRiskProvider = twilioRiskProvider;
  }

  @Override
  public DeviceRiskRepository get() {
    return provideDeviceRiskRepository(module, twilioRiskProvider.get());
  }

  public static SecurityModule_ProvideDeviceRiskRepositoryFactory create(SecurityModule module,
      Provider<TwilioRisk> twilioRiskProvider) {
    return new SecurityModule_ProvideDeviceRiskRepositoryFactory(module, twilioRiskProvider);
  }

  public static DeviceRiskRepository provideDeviceRiskRepository(SecurityModule instance,
      TwilioRisk twilioRisk) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRiskRepository(twilioRisk));
  }
}
