/*
 * Supplies FingerprintManagerCompat for Dagger by passing a Context from its provider to
 * AndroidModule.provideFingerprintManager.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFingerprintManagerFactory implements Factory<FingerprintManagerCompat> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideFingerprintManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManagerCompat get() {
    // The Context is pulled from its provider and the module method is invoked on every call, so
    // this factory itself caches nothing.
    return provideFingerprintManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideFingerprintManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideFingerprintManagerFactory(module, contextProvider);
  }

  public static FingerprintManagerCompat provideFingerprintManager(AndroidModule instance,
      Context context) {
    // Throws NullPointerException with the given message when the module returns null instead of a
    // manager, which is what lets the binding be treated as non-null.
    return Preconditions.checkNotNull(
        instance.provideFingerprintManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
