/*
 * Hands Dagger a TwilioVerify built by the companion module's provideTwilioVerify from a Context,
 * which is read from the provider only when get() runs and not when the factory is constructed.
 */
package com.zendetra.data.verify_token.di;

import android.content.Context;

import com.twilio.verify.TwilioVerify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerityTokenDataModule_Companion_ProvideTwilioVerifyFactory implements Factory<TwilioVerify> {
  private final Provider<Context> contextProvider;

  public VerityTokenDataModule_Companion_ProvideTwilioVerifyFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerify get() {
    return provideTwilioVerify(contextProvider.get());
  }

  public static VerityTokenDataModule_Companion_ProvideTwilioVerifyFactory create(
      Provider<Context> contextProvider) {
    return new VerityTokenDataModule_Companion_ProvideTwilioVerifyFactory(contextProvider);
  }

  public static TwilioVerify provideTwilioVerify(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing instance fails at the injection site instead of later at first use.
    return Preconditions.checkNotNullFromProvides(VerityTokenDataModule.Companion.provideTwilioVerify(context));
  }
}
