/*
 * Builds an AppUpdateManager for injection. get() resolves a Context and passes it to
 * TokensPresentationModule's INSTANCE. Callers that already hold a Context can use the static
 * provide method and skip the provider.
 */
package com.zendetra.authy.presentation.token.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  public TokensPresentationModule_ProvideAppUpdateManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    return provideAppUpdateManager(contextProvider.get());
  }

  public static TokensPresentationModule_ProvideAppUpdateManagerFactory create(
      Provider<Context> contextProvider) {
    return new TokensPresentationModule_ProvideAppUpdateManagerFactory(contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideAppUpdateManager(context));
  }
}
