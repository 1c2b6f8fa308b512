/*
 * Supplies VerificationManager from three inputs: the TwilioVerification client, a
 * VerificationTokenManager and the RegistrationApi. Other factories in this document supply
 * TwilioVerification and VerificationTokenManager from the same module, so one request here can
 * fan out into those bindings. In that case RegistrationApi reaches this method both directly and
 * through the token manager. All three arrive already resolved, and the module method does the
 * actual construction.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideVerificationManagerFactory implements Factory<VerificationManager> {
  private final ModelsModule module;

  private final Provider<TwilioVerification> twilioVerifyProvider;

  private final Provider<VerificationTokenManager> verificationTokenManagerProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  public ModelsModule_ProvideVerificationManagerFactory(ModelsModule module,
      Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.twilioVerifyProvider = twilioVerifyProvider;
    this.verificationTokenManagerProvider = verificationTokenManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationManager get() {
    // Arguments resolve in order: verification client, then token manager, then registration API.
    // Each provider is queried again on every call.
    return provideVerificationManager(module, twilioVerifyProvider.get(), verificationTokenManagerProvider.get(), registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationManagerFactory create(ModelsModule module,
      Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    return new ModelsModule_ProvideVerificationManagerFactory(module, twilioVerifyProvider, verificationTokenManagerProvider, registrationApiProvider);
  }

  public static VerificationManager provideVerificationManager(ModelsModule instance,
      TwilioVerification twilioVerify, VerificationTokenManager verificationTokenManager,
      RegistrationApi registrationApi) {
    // The module method receives all three dependencies already resolved; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationManager(twilioVerify, verificationTokenManager, registrationApi));
  }
}
