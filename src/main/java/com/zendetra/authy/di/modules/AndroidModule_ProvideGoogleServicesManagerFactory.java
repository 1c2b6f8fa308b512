/*
 * Dagger factory producing a GoogleServicesManager by delegating to
 * AndroidModule.provideGoogleServicesManager with a Context taken from its provider. Each get call
 * asks the Context provider again and returns whatever the module builds. With the module shown,
 * every call yields a new manager.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.GoogleServicesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideGoogleServicesManagerFactory implements Factory<GoogleServicesManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideGoogleServicesManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleServicesManager get() {
    return provideGoogleServicesManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideGoogleServicesManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideGoogleServicesManagerFactory(module, contextProvider);
  }

  public static GoogleServicesManager provideGoogleServicesManager(AndroidModule instance,
      Context context) {
    // Rejects a null result from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleServicesManager(context));
  }
}
