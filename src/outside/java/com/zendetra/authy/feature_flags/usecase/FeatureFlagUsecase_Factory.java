/*
 * Builds FeatureFlagUsecase objects from three inputs: a RemoteConfigRepository, the list of
 * RemoteConfigProperty flags and the list of RemoteConfigProvider objects. get() resolves each
 * from its own provider and passes them to newInstance in that order. The repository and the
 * provider list are obtained separately. The repository factory asks its own provider for a list,
 * so the use case and its repository hold the same list object only when that binding returns one
 * shared instance.
 */
package com.zendetra.authy.feature_flags.usecase;

import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty;
import com.zendetra.authy.feature_flags.repository.RemoteConfigProvider;
import com.zendetra.authy.feature_flags.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagUsecase_Factory implements Factory<FeatureFlagUsecase> {
  private final Provider<RemoteConfigRepository> repositoryProvider;

  /**
   * Delivers the full set of defined flags, such as the list that
   * FeatureFlagModule.getAllFeatureFlags returns.
   */
  private final Provider<List<RemoteConfigProperty>> featureFlagsProvider;

  private final Provider<List<RemoteConfigProvider>> providersProvider;

  public FeatureFlagUsecase_Factory(Provider<RemoteConfigRepository> repositoryProvider,
      Provider<List<RemoteConfigProperty>> featureFlagsProvider,
      Provider<List<RemoteConfigProvider>> providersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public FeatureFlagUsecase get() {
    // The arguments are resolved left to right. If the repository's provider throws, neither list
    // is requested.
    return newInstance(repositoryProvider.get(), featureFlagsProvider.get(), providersProvider.get());
  }

  public static FeatureFlagUsecase_Factory create(
      Provider<RemoteConfigRepository> repositoryProvider,
      Provider<List<RemoteConfigProperty>> featureFlagsProvider,
      Provider<List<RemoteConfigProvider>> providersProvider) {
    return new FeatureFlagUsecase_Factory(repositoryProvider, featureFlagsProvider, providersProvider);
  }

  /**
   * Direct construction path. The caller must keep the argument order: repository, flag
   * properties, then providers.
   */
  public static FeatureFlagUsecase newInstance(RemoteConfigRepository repository,
      List<RemoteConfigProperty> featureFlags, List<RemoteConfigProvider> providers) {
    return new FeatureFlagUsecase(repository, featureFlags, providers);
  }
}
