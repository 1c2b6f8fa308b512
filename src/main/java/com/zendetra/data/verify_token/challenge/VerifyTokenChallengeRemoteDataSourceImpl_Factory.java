/*
 * Supplies VerifyTokenChallengeRemoteDataSourceImpl objects for injection, each built around a
 * TwilioVerifyWrapper.
 */
package com.zendetra.data.verify_token.challenge;

import com.zendetra.data.verify_token.TwilioVerifyWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenChallengeRemoteDataSourceImpl_Factory implements Factory<VerifyTokenChallengeRemoteDataSourceImpl> {
  /**
   * Asked once per get call, so whether the wrappers are shared depends on how this provider is
   * bound, not on this factory.
   */
  private final Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider;

  public VerifyTokenChallengeRemoteDataSourceImpl_Factory(
      Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider) {
    this.twilioVerifyWrapperProvider = twilioVerifyWrapperProvider;
  }

  @Override
  public VerifyTokenChallengeRemoteDataSourceImpl get() {
    // Always constructs a new data source; the factory itself caches nothing.
    return newInstance(twilioVerifyWrapperProvider.get());
  }

  public static VerifyTokenChallengeRemoteDataSourceImpl_Factory create(
      Provider<TwilioVerifyWrapper> twilioVerifyWrapperProvider) {
    return new VerifyTokenChallengeRemoteDataSourceImpl_Factory(twilioVerifyWrapperProvider);
  }

  /**
   * Lets a caller that already has a wrapper build the data source without any provider.
   */
  public static VerifyTokenChallengeRemoteDataSourceImpl newInstance(
      TwilioVerifyWrapper twilioVerifyWrapper) {
    return new VerifyTokenChallengeRemoteDataSourceImpl(twilioVerifyWrapper);
  }
}
