/*
 * Supplies the RsaKeyLocalDataSource from DeviceModule. It needs no inputs, so one shared factory
 * instance serves every create() call.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.models.RsaKeyLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideRSAKeyStorageFactory implements Factory<RsaKeyLocalDataSource> {
  @Override
  public RsaKeyLocalDataSource get() {
    return provideRSAKeyStorage();
  }

  public static DeviceModule_ProvideRSAKeyStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RsaKeyLocalDataSource provideRSAKeyStorage() {
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideRSAKeyStorage());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder builds this instance on the first create(), and JVM class initialization
     * makes concurrent first calls see the same object.
     */
    private static final DeviceModule_ProvideRSAKeyStorageFactory INSTANCE = new DeviceModule_ProvideRSAKeyStorageFactory();
  }
}
