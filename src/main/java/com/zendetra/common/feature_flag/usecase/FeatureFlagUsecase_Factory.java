/*
 * Builds FeatureFlagUsecase objects from three bindings: the RemoteConfigRepository, the list of
 * RemoteConfigProperty flags and the list of RemoteConfigProvider entries. get resolves each
 * provider in turn and passes the three values to the constructor.
 */
package com.zendetra.common.feature_flag.usecase;

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty;
import com.zendetra.common.feature_flag.repository.RemoteConfigProvider;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagUsecase_Factory implements Factory<FeatureFlagUsecase> {
  private final Provider<RemoteConfigRepository> repositoryProvider;

  /**
   * Two of the three fields are lists that the graph tells apart only by element type, so the
   * property list and the provider list must stay distinct types.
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
    // Every call asks all three providers again, so each new usecase may hold new repository and
    // list objects unless those bindings are shared.
    return newInstance(repositoryProvider.get(), featureFlagsProvider.get(), providersProvider.get());
  }

  public static FeatureFlagUsecase_Factory create(
      Provider<RemoteConfigRepository> repositoryProvider,
      Provider<List<RemoteConfigProperty>> featureFlagsProvider,
      Provider<List<RemoteConfigProvider>> providersProvider) {
    return new FeatureFlagUsecase_Factory(repositoryProvider, featureFlagsProvider, providersProvider);
  }

  public static FeatureFlagUsecase newInstance(RemoteConfigRepository repository,
      List<RemoteConfigProperty> featureFlags, List<RemoteConfigProvider> providers) {
    return new FeatureFlagUsecase(repository, featureFlags, providers);
  }
}
