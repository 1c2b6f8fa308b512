/*
 * Creates a TwilioRisk on demand by passing a Context from its provider to provideTwilioRisk on
 * the SecurityModule instance supplied at construction. Each get() resolves the Context again, and
 * a null result from the module raises a NullPointerException.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.twilio.risk.TwilioRisk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideTwilioRiskFactory implements Factory<TwilioRisk> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  public SecurityModule_ProvideTwilioRiskFactory(SecurityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioRisk get() {
    // No caching happens here, so repeated calls return whatever the module method produces each
    // time.
    return provideTwilioRisk(module, contextProvider.get());
  }

  public static SecurityModule_ProvideTwilioRiskFactory create(SecurityModule module,
      Provider<Context> contextProvider) {
    return new SecurityModule_ProvideTwilioRiskFactory(module, contextProvider);
  }

  public static TwilioRisk provideTwilioRisk(SecurityModule instance, Context context) {
    // Passes a non-null TwilioRisk through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioRisk(context));
  }
}
