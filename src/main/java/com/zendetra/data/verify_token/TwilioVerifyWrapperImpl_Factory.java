/*
 * Builds TwilioVerifyWrapperImpl objects for injection from a provider of TwilioVerify; each get
 * call asks the provider for a TwilioVerify and wraps it in a new TwilioVerifyWrapperImpl.
 */
package com.zendetra.data.verify_token;

import com.twilio.verify.TwilioVerify;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwilioVerifyWrapperImpl_Factory implements Factory<TwilioVerifyWrapperImpl> {
  private final Provider<TwilioVerify> twilioVerifyProvider;

  public TwilioVerifyWrapperImpl_Factory(Provider<TwilioVerify> twilioVerifyProvider) {
    this.twilioVerifyProvider = twilioVerifyProvider;
  }

  @Override
  public TwilioVerifyWrapperImpl get() {
    return newInstance(twilioVerifyProvider.get());
  }

  /**
   * Each call yields a fresh factory around the given provider; newInstance skips the provider
   * when the caller already holds a TwilioVerify.
   */
  public static TwilioVerifyWrapperImpl_Factory create(
      Provider<TwilioVerify> twilioVerifyProvider) {
    return new TwilioVerifyWrapperImpl_Factory(twilioVerifyProvider);
  }

  public static TwilioVerifyWrapperImpl newInstance(TwilioVerify twilioVerify) {
    return new TwilioVerifyWrapperImpl(twilioVerify);
  }
}
