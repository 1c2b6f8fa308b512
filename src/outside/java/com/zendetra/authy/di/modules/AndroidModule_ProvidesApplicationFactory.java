/*
 * Supplies the Application held by an AndroidModule as a Dagger Factory. Each get() calls the
 * module's providesApplication again, and a null return raises an error through Preconditions
 * instead of being passed on.
 */
package com.zendetra.authy.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesApplicationFactory implements Factory<Application> {

  private final AndroidModule module;

  public AndroidModule_ProvidesApplicationFactory(AndroidModule module) {

    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(this.module);
  }

  public static AndroidModule_ProvidesApplicationFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
