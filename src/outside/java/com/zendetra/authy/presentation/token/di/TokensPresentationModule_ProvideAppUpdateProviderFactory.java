/*
 * Builds an AppUpdateProvider from an AppUpdateManager through the shared TokensPresentationModule
 * instance. get resolves the manager from its Provider on each call. This class does no caching.
 * The static method lets callers that already hold a manager skip the Provider.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.app_update.AppUpdateProvider;
import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideAppUpdateProviderFactory implements Factory<AppUpdateProvider> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public TokensPresentationModule_ProvideAppUpdateProviderFactory(
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  @Override
  public AppUpdateProvider get() {
    // A fresh manager lookup on every get, and the module decides whether the result is shared.
    return provideAppUpdateProvider(appUpdateManagerProvider.get());
  }

  public static TokensPresentationModule_ProvideAppUpdateProviderFactory create(
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new TokensPresentationModule_ProvideAppUpdateProviderFactory(appUpdateManagerProvider);
  }

  public static AppUpdateProvider provideAppUpdateProvider(AppUpdateManager appUpdateManager) {
    // checkNotNullFromProvides throws if the module returns null, so no caller ever receives a
    // null provider.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideAppUpdateProvider(appUpdateManager));
  }
}
