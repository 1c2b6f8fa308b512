/*
 * Factory returning the Boolean from ScanViewModel_HiltModules.KeyModule.provide; get boxes that
 * primitive. create returns one shared instance from a nested holder class that the JVM
 * initializes on first access.
 */
package com.zendetra.authy.scan.view;

import dagger.internal.Factory;

public final class ScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
