/*
 * Supplies FingerprintHelper for Dagger. get() resolves a FingerprintManagerCompat from its
 * provider and hands it to AndroidModule.providesFingerprintHelper, whose result is checked for
 * null before it is returned.
 */
package com.zendetra.authy.di.modules;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesFingerprintHelperFactory implements Factory<FingerprintHelper> {
  private final AndroidModule module;

  /**
   * Source of the manager passed to the module. It is resolved at each get() rather than at
   * construction, so building this factory needs no manager yet.
   */
  private final Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider;

  public AndroidModule_ProvidesFingerprintHelperFactory(AndroidModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider) {
    this.module = module;
    this.fingerprintManagerCompatProvider = fingerprintManagerCompatProvider;
  }

  @Override
  public FingerprintHelper get() {
    return providesFingerprintHelper(module, fingerprintManagerCompatProvider.get());
  }

  public static AndroidModule_ProvidesFingerprintHelperFactory create(AndroidModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider) {
    // create() only wraps the arguments; no dependency is resolved until get() is called.
    return new AndroidModule_ProvidesFingerprintHelperFactory(module, fingerprintManagerCompatProvider);
  }

  public static FingerprintHelper providesFingerprintHelper(AndroidModule instance,
      FingerprintManagerCompat fingerprintManagerCompat) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than a null helper.
    return Preconditions.checkNotNull(
        instance.providesFingerprintHelper(fingerprintManagerCompat), "Cannot return null from a non-@Nullable @Provides method");
  }
}
