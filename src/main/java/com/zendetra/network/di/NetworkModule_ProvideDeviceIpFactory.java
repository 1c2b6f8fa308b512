/*
 * Supplies the DeviceIp from NetworkModule.INSTANCE.provideDeviceIp, which takes no inputs, so one
 * shared factory object serves every create call.
 */
package com.zendetra.network.di;

import com.zendetra.network.DeviceIp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDeviceIpFactory implements Factory<DeviceIp> {
  @Override
  public DeviceIp get() {
    return provideDeviceIp();
  }

  public static NetworkModule_ProvideDeviceIpFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceIp provideDeviceIp() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceIp());
  }

  /**
   * Class initialization runs once, on first access, so INSTANCE is built lazily and every create
   * returns the same object.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideDeviceIpFactory INSTANCE = new NetworkModule_ProvideDeviceIpFactory();
  }
}
