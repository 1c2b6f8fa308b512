/*
 * Supplies UserVerificationProcessViewStateReducer from an Android Context and a
 * WhatsAppVerification, both fetched from providers on each get. Unlike the state machine and view
 * model factories, it takes no call-time arguments, so it implements Factory directly. It can
 * therefore serve as the reducer provider passed to UserVerificationProcessStateMachine_Factory.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import android.content.Context;

import com.zendetra.authy.presentation.user.verification.WhatsAppVerification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationProcessViewStateReducer_Factory implements Factory<UserVerificationProcessViewStateReducer> {
  private final Provider<Context> contextProvider;

  private final Provider<WhatsAppVerification> whatsAppVerificationProvider;

  public UserVerificationProcessViewStateReducer_Factory(Provider<Context> contextProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider) {
    this.contextProvider = contextProvider;
    this.whatsAppVerificationProvider = whatsAppVerificationProvider;
  }

  @Override
  public UserVerificationProcessViewStateReducer get() {
    // Resolves both providers on every call, so an unscoped binding produces a new reducer each
    // time.
    return newInstance(contextProvider.get(), whatsAppVerificationProvider.get());
  }

  public static UserVerificationProcessViewStateReducer_Factory create(
      Provider<Context> contextProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider) {
    return new UserVerificationProcessViewStateReducer_Factory(contextProvider, whatsAppVerificationProvider);
  }

  /**
   * Builds the reducer directly from a given Context and WhatsAppVerification, in the
   * constructor's order, without consulting any provider.
   */
  public static UserVerificationProcessViewStateReducer newInstance(Context context,
      WhatsAppVerification whatsAppVerification) {
    return new UserVerificationProcessViewStateReducer(context, whatsAppVerification);
  }
}
