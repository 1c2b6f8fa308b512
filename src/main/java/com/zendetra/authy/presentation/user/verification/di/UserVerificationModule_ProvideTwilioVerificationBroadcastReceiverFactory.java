/*
 * Supplies TwilioVerificationBroadcastReceiver by passing a Context from the provider to
 * UserVerificationModule's provideTwilioVerificationBroadcastReceiver. create() wraps the
 * provider, and get() delegates to the static method that calls the module's shared INSTANCE.
 */
package com.zendetra.authy.presentation.user.verification.di;

import android.content.Context;

import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory implements Factory<TwilioVerificationBroadcastReceiver> {
  private final Provider<Context> contextProvider;

  public UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerificationBroadcastReceiver get() {
    // A fresh Context lookup and a fresh module call happen on every get(); the factory does not
    // keep the receiver it returns.
    return provideTwilioVerificationBroadcastReceiver(contextProvider.get());
  }

  public static UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory create(
      Provider<Context> contextProvider) {
    return new UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory(contextProvider);
  }

  public static TwilioVerificationBroadcastReceiver provideTwilioVerificationBroadcastReceiver(
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideTwilioVerificationBroadcastReceiver(context));
  }
}
