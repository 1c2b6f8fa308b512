/*
 * Dagger factory that builds a DeviceAttestationManager by calling
 * AndroidModule.providesDeviceAttestationManager. It takes a StandardIntegrityManager and a
 * DeviceHelper2, each from its own provider. The factory holds no instance, so every get runs the
 * module method again. The @Singleton scope on that method takes effect only where the component
 * caches this factory's result.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.util.DeviceHelper2;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesDeviceAttestationManagerFactory implements Factory<DeviceAttestationManager> {
  private final AndroidModule module;

  private final Provider<StandardIntegrityManager> standardIntegrityManagerProvider;

  private final Provider<DeviceHelper2> deviceHelper2Provider;

  public AndroidModule_ProvidesDeviceAttestationManagerFactory(AndroidModule module,
      Provider<StandardIntegrityManager> standardIntegrityManagerProvider,
      Provider<DeviceHelper2> deviceHelper2Provider) {
    this.module = module;
    this.standardIntegrityManagerProvider = standardIntegrityManagerProvider;
    this.deviceHelper2Provider = deviceHelper2Provider;
  }

  @Override
  public DeviceAttestationManager get() {
    // Providers are asked in argument order, the integrity manager first, before the module method
    // runs.
    return providesDeviceAttestationManager(module, standardIntegrityManagerProvider.get(), deviceHelper2Provider.get());
  }

  public static AndroidModule_ProvidesDeviceAttestationManagerFactory create(AndroidModule module,
      Provider<StandardIntegrityManager> standardIntegrityManagerProvider,
      Provider<DeviceHelper2> deviceHelper2Provider) {
    return new AndroidModule_ProvidesDeviceAttestationManagerFactory(module, standardIntegrityManagerProvider, deviceHelper2Provider);
  }

  public static DeviceAttestationManager providesDeviceAttestationManager(AndroidModule instance,
      StandardIntegrityManager standardIntegrityManager, DeviceHelper2 deviceHelper2) {
    // A null from the module is turned into an exception rather than stored.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceAttestationManager(standardIntegrityManager, deviceHelper2));
  }
}
