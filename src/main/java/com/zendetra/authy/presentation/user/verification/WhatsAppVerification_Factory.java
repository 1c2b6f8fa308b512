/*
 * Creates WhatsAppVerification objects by taking a FeatureFlagUsecase and a Context from their
 * providers and passing them, in that order, to the constructor through newInstance. create()
 * wraps the two providers for the component, and newInstance serves callers that already hold both
 * values.
 */
package com.zendetra.authy.presentation.user.verification;

import android.content.Context;

import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsAppVerification_Factory implements Factory<WhatsAppVerification> {
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<Context> contextProvider;

  public WhatsAppVerification_Factory(Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<Context> contextProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsAppVerification get() {
    // Nothing is cached, so each call builds a new WhatsAppVerification from fresh provider
    // lookups.
    return newInstance(featureFlagUsecaseProvider.get(), contextProvider.get());
  }

  public static WhatsAppVerification_Factory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider, Provider<Context> contextProvider) {
    return new WhatsAppVerification_Factory(featureFlagUsecaseProvider, contextProvider);
  }

  public static WhatsAppVerification newInstance(FeatureFlagUsecase featureFlagUsecase,
      Context context) {
    return new WhatsAppVerification(featureFlagUsecase, context);
  }
}
