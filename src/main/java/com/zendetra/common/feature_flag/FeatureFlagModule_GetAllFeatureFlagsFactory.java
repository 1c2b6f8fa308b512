/*
 * Exposes the feature-flag module's list of RemoteConfigProperty entries as a binding, calling the
 * module method again on each get.
 */
package com.zendetra.common.feature_flag;

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty;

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

  /**
   * checkNotNullFromProvides throws if the module returns null, so code that injects this list
   * never receives null.
   */
  public static List<RemoteConfigProperty> getAllFeatureFlags(FeatureFlagModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAllFeatureFlags());
  }
}
