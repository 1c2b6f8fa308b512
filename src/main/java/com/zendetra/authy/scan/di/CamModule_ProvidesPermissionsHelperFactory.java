/*
 * Supplies a PermissionsHelper by calling the held CamModule's providesPermissionsHelper on each
 * get(). The helper needs no other dependencies, so the factory stores only the module.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CamModule_ProvidesPermissionsHelperFactory implements Factory<PermissionsHelper> {
  private final CamModule module;

  public CamModule_ProvidesPermissionsHelperFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public PermissionsHelper get() {
    return providesPermissionsHelper(module);
  }

  public static CamModule_ProvidesPermissionsHelperFactory create(CamModule module) {
    return new CamModule_ProvidesPermissionsHelperFactory(module);
  }

  public static PermissionsHelper providesPermissionsHelper(CamModule instance) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionsHelper());
  }
}
