/*
 * Supplies HitKeyProvider to the dependency graph by calling
 * PushAuthenticationModule.providesHitKeyProvider. That method takes no inputs, so the module
 * instance is the only state the factory holds. get forwards to the static providesHitKeyProvider,
 * which makes the module call and hands its result to Dagger's Preconditions.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.hit.HitKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAuthenticationModule_ProvidesHitKeyProviderFactory
    implements Factory<HitKeyProvider> {
  private final PushAuthenticationModule module;

  public PushAuthenticationModule_ProvidesHitKeyProviderFactory(PushAuthenticationModule module) {
    this.module = module;
  }

  @Override
  public HitKeyProvider get() {
    return providesHitKeyProvider(module);
  }

  public static PushAuthenticationModule_ProvidesHitKeyProviderFactory create(
      PushAuthenticationModule module) {
    return new PushAuthenticationModule_ProvidesHitKeyProviderFactory(module);
  }

  public static HitKeyProvider providesHitKeyProvider(PushAuthenticationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHitKeyProvider());
  }
}
