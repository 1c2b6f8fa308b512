package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {

  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {

    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(this.module);
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AndroidModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so dependents never receive a
    // null Context.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
