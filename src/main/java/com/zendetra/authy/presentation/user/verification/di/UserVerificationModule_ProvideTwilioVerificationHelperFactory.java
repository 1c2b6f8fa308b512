/*
 * Supplies TwilioVerificationHelper by handing a TwilioVerification from the provider to
 * UserVerificationModule's provideTwilioVerificationHelper. get() performs the lookup and
 * delegates to the static method, which calls the module's shared INSTANCE and rejects null.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;
import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideTwilioVerificationHelperFactory implements Factory<TwilioVerificationHelper> {
  private final Provider<TwilioVerification> twilioVerificationProvider;

  public UserVerificationModule_ProvideTwilioVerificationHelperFactory(
      Provider<TwilioVerification> twilioVerificationProvider) {
    this.twilioVerificationProvider = twilioVerificationProvider;
  }

  @Override
  public TwilioVerificationHelper get() {
    // Each call fetches the TwilioVerification again and builds the helper anew, since no result
    // is stored here.
    return provideTwilioVerificationHelper(twilioVerificationProvider.get());
  }

  public static UserVerificationModule_ProvideTwilioVerificationHelperFactory create(
      Provider<TwilioVerification> twilioVerificationProvider) {
    return new UserVerificationModule_ProvideTwilioVerificationHelperFactory(twilioVerificationProvider);
  }

  public static TwilioVerificationHelper provideTwilioVerificationHelper(
      TwilioVerification twilioVerification) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so the
    // helper given to the repository factory is never null.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideTwilioVerificationHelper(twilioVerification));
  }
}
