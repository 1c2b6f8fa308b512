/*
 * Supplies the TwilioVerification client by handing the Context from its provider to
 * ModelsModule.provideTwilioVerification.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideTwilioVerificationFactory implements Factory<TwilioVerification> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideTwilioVerificationFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerification get() {
    // Each call resolves the Context and calls the module again. Any single-instance behaviour has
    // to come from how this binding is scoped, not from this factory.
    return provideTwilioVerification(module, contextProvider.get());
  }

  public static ModelsModule_ProvideTwilioVerificationFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideTwilioVerificationFactory(module, contextProvider);
  }

  public static TwilioVerification provideTwilioVerification(ModelsModule instance,
      Context context) {
    // A null client from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioVerification(context));
  }
}
