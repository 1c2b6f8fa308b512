/*
 * Dagger factory that supplies DeviceApi from TokenNetworkModule. Each get call asks the provider
 * for a Retrofit and passes it to the static provideDeviceApi, so nothing is cached in this class.
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideDeviceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApi get() {
    return provideDeviceApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideDeviceApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideDeviceApiFactory(retrofitProvider);
  }

  public static DeviceApi provideDeviceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideDeviceApi(retrofit));
  }
}
