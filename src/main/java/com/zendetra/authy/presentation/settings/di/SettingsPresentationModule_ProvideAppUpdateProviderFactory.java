/*
 * Obtains an AppUpdateProvider from a Context by delegating to
 * SettingsPresentationModule.INSTANCE. The context provider is resolved anew on every get call.
 */
package com.zendetra.authy.presentation.settings.di;

import android.content.Context;

import com.zendetra.authy.app_update.AppUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresentationModule_ProvideAppUpdateProviderFactory implements Factory<AppUpdateProvider> {
  private final Provider<Context> contextProvider;

  public SettingsPresentationModule_ProvideAppUpdateProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateProvider get() {
    return provideAppUpdateProvider(contextProvider.get());
  }

  public static SettingsPresentationModule_ProvideAppUpdateProviderFactory create(
      Provider<Context> contextProvider) {
    return new SettingsPresentationModule_ProvideAppUpdateProviderFactory(contextProvider);
  }

  public static AppUpdateProvider provideAppUpdateProvider(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(SettingsPresentationModule.INSTANCE.provideAppUpdateProvider(context));
  }
}
