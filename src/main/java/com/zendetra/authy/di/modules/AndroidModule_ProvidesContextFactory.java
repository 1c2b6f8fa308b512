/*
 * Supplies a Context to Dagger's object graph. Each get() asks the injected provider for a Context
 * and passes it to the module's providesContext. Preconditions then rejects a null result, so
 * callers either receive a non-null Context or an exception. The static providesContext lets
 * callers run the same checked call without building a factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {

  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesContextFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return providesContext(this.module, contextProvider.get());
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesContextFactory(module, contextProvider);
  }

  public static Context providesContext(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext(context));
  }
}
