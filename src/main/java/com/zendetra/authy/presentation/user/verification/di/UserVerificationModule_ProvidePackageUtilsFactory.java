/*
 * Supplies PackageUtils from UserVerificationModule's providePackageUtils, which needs no
 * dependencies. The factory therefore has no fields, and create() returns one shared instance.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.util.PackageUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserVerificationModule_ProvidePackageUtilsFactory implements Factory<PackageUtils> {
  @Override
  public PackageUtils get() {
    return providePackageUtils();
  }

  public static UserVerificationModule_ProvidePackageUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PackageUtils providePackageUtils() {
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.providePackageUtils());
  }

  /**
   * The nested holder delays creating that instance until create() first reads it, and JVM class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final UserVerificationModule_ProvidePackageUtilsFactory INSTANCE = new UserVerificationModule_ProvidePackageUtilsFactory();
  }
}
