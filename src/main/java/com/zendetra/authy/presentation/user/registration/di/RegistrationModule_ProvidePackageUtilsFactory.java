/*
 * Supplies the PackageUtils built by RegistrationModule.INSTANCE; get() only forwards to the
 * static providePackageUtils(), which refuses a null result from the module.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.util.PackageUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvidePackageUtilsFactory implements Factory<PackageUtils> {
  @Override
  public PackageUtils get() {
    return providePackageUtils();
  }

  public static RegistrationModule_ProvidePackageUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PackageUtils providePackageUtils() {
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.providePackageUtils());
  }

  /**
   * The holder class is initialised only on the first create() call, so the single factory is
   * built lazily, and JVM class initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final RegistrationModule_ProvidePackageUtilsFactory INSTANCE = new RegistrationModule_ProvidePackageUtilsFactory();
  }
}
