/*
 * Constructs a VerifyTokenRemoteDataSourceImpl from a VerifyTokenApi and a TwilioVerifyWrapper,
 * both resolved through injected providers. The create method builds the factory, and get() pulls
 * one instance from each provider and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.zendetra.data.verify_token.token;

import com.zendetra.data.verify_token.TwilioVerifyWrapper;
import com.zendetra.network.VerifyTokenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenRemoteDataSourceImpl_Factory implements Factory<VerifyTokenRemoteDataSourceImpl> {
  private final Provider<VerifyTokenApi> verifyTokenApiProvider;

  private final Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider;

  public VerifyTokenRemoteDataSourceImpl_Factory(Provider<VerifyTokenApi> verifyTokenApiProvider,
      Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider) {
    this.verifyTokenApiProvider = verifyTokenApiProvider;
    this.twilioVerifyWrapperProvider = twilioVerifyWrapperProvider;
  }

  @Override
  public VerifyTokenRemoteDataSourceImpl get() {
    // Both providers are queried on every call, the API first and then the wrapper; the arguments
    // must stay in the constructor's parameter order.
    return newInstance(verifyTokenApiProvider.get(), twilioVerifyWrapperProvider.get());
  }

  public static VerifyTokenRemoteDataSourceImpl_Factory create(
      Provider<VerifyTokenApi> verifyTokenApiProvider,
      Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider) {
    return new VerifyTokenRemoteDataSourceImpl_Factory(verifyTokenApiProvider, twilioVerifyWrapperProvider);
  }

  public static VerifyTokenRemoteDataSourceImpl newInstance(VerifyTokenApi verifyTokenApi,
      TwilioVerifyWrapper twilioVerifyWrapper) {
    return new VerifyTokenRemoteDataSourceImpl(verifyTokenApi, twilioVerifyWrapper);
  }
}
