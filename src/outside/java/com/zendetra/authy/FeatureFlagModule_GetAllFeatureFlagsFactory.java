/*
 * Exposes the list of RemoteConfigProperty entries that FeatureFlagModule.getAllFeatureFlags
 * returns. get() forwards to the static getAllFeatureFlags with the held module, which rejects a
 * null result.
 */
package com.zendetra.authy;

import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FeatureFlagModule_GetAllFeatureFlagsFactory implements Factory<List<RemoteConfigProperty>> {
  private final FeatureFlagModule module;

  public FeatureFlagModule_GetAllFeatureFlagsFactory(FeatureFlagModule module) {
    this.module = module;
  }

  @Override
  public List<RemoteConfigProperty> get() {
    return getAllFeatureFlags(module);
  }

  public static FeatureFlagModule_GetAllFeatureFlagsFactory create(FeatureFlagModule module) {
    return new FeatureFlagModule_GetAllFeatureFlagsFactory(module);
  }

  public static List<RemoteConfigProperty> getAllFeatureFlags(FeatureFlagModule instance) {
    // An empty list passes this check. Only a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getAllFeatureFlags());
  }
}
