/*
 * Supplies FeatureFlagRepository instances through Dagger's Factory interface. The two providers
 * are stored once at construction, and each get() asks them for a list of flag providers and a
 * list of features, then passes both lists to the repository constructor.
 */
package com.zendetra.authy.feature_flags.repository;

import com.zendetra.authy.feature_flags.entity.Feature;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagRepository_Factory implements Factory<FeatureFlagRepository> {
  private final Provider<List<FeatureFlagProvider>> providersProvider;

  private final Provider<List<Feature>> featureFlagsProvider;

  public FeatureFlagRepository_Factory(Provider<List<FeatureFlagProvider>> providersProvider,
      Provider<List<Feature>> featureFlagsProvider) {
    this.providersProvider = providersProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FeatureFlagRepository get() {
    // Nothing is cached here, so every get() builds a new repository from whatever the providers
    // return at that moment.
    return newInstance(providersProvider.get(), featureFlagsProvider.get());
  }

  public static FeatureFlagRepository_Factory create(
      Provider<List<FeatureFlagProvider>> providersProvider,
      Provider<List<Feature>> featureFlagsProvider) {
    return new FeatureFlagRepository_Factory(providersProvider, featureFlagsProvider);
  }

  // Builds the repository directly from lists the caller already holds, bypassing the stored
  // providers.
  public static FeatureFlagRepository newInstance(List<FeatureFlagProvider> providers,
      List<Feature> featureFlags) {
    return new FeatureFlagRepository(providers, featureFlags);
  }
}
