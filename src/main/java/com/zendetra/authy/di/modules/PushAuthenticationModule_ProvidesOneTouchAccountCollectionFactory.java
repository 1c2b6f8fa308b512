/*
 * Supplies OneTouchAccountCollection by calling
 * PushAuthenticationModule.providesOneTouchAccountCollection, which needs no inputs, so the module
 * is the only stored field. Each get call runs the module method, which creates a new collection
 * through its no-argument constructor. The static method adds Dagger's not-null check and can be
 * called without a factory.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory
    implements Factory<OneTouchAccountCollection> {
  private final PushAuthenticationModule module;

  public PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(
      PushAuthenticationModule module) {
    this.module = module;
  }

  @Override
  public OneTouchAccountCollection get() {
    return providesOneTouchAccountCollection(module);
  }

  public static PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory create(
      PushAuthenticationModule module) {
    return new PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(module);
  }

  public static OneTouchAccountCollection providesOneTouchAccountCollection(
      PushAuthenticationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOneTouchAccountCollection());
  }
}
