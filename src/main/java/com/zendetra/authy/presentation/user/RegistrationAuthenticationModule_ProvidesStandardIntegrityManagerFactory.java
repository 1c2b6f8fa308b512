/*
 * Supplies a Play Integrity StandardIntegrityManager for an Android Context. get() resolves the
 * Context on each call and passes it to the static providesStandardIntegrityManager, which calls
 * the module singleton.
 */
package com.zendetra.authy.presentation.user;

import android.content.Context;

import com.google.android.play.core.integrity.StandardIntegrityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvidesStandardIntegrityManagerFactory implements Factory<StandardIntegrityManager> {
  private final Provider<Context> contextProvider;

  public RegistrationAuthenticationModule_ProvidesStandardIntegrityManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StandardIntegrityManager get() {
    return providesStandardIntegrityManager(contextProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvidesStandardIntegrityManagerFactory create(
      Provider<Context> contextProvider) {
    return new RegistrationAuthenticationModule_ProvidesStandardIntegrityManagerFactory(contextProvider);
  }

  public static StandardIntegrityManager providesStandardIntegrityManager(Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
    // integrity manager is never injected as null.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.providesStandardIntegrityManager(context));
  }
}
