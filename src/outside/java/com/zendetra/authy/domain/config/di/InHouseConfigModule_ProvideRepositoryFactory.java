/*
 * Assembles the config repository from three sources: network, local and cache. get() asks each of
 * the three providers for its instance and passes them to provideRepository, which delegates to
 * InHouseConfigModule.INSTANCE and rejects a null result. Its inputs are exactly the types that
 * the network, local and cache factories in this document produce, so it is where those branches
 * meet.
 */
package com.zendetra.authy.domain.config.di;

import com.zendetra.authy.domain.config.repository.InHouseConfigCacheDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigLocalDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigNetworkDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InHouseConfigModule_ProvideRepositoryFactory implements Factory<InHouseConfigRepository> {
  /**
   * This provider is resolved first in get(), so a failure while building the network side
   * surfaces before local or cache are touched.
   */
  private final Provider<InHouseConfigNetworkDataSource> networkDataSourceProvider;

  private final Provider<InHouseConfigLocalDataSource> localDataSourceProvider;

  private final Provider<InHouseConfigCacheDataSource> cacheDataSourceProvider;

  public InHouseConfigModule_ProvideRepositoryFactory(
      Provider<InHouseConfigNetworkDataSource> networkDataSourceProvider,
      Provider<InHouseConfigLocalDataSource> localDataSourceProvider,
      Provider<InHouseConfigCacheDataSource> cacheDataSourceProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
  }

  @Override
  public InHouseConfigRepository get() {
    // Java evaluates arguments left to right, so the providers are called network, then local,
    // then cache. Reordering them changes which failure is seen first.
    return provideRepository(networkDataSourceProvider.get(), localDataSourceProvider.get(), cacheDataSourceProvider.get());
  }

  public static InHouseConfigModule_ProvideRepositoryFactory create(
      Provider<InHouseConfigNetworkDataSource> networkDataSourceProvider,
      Provider<InHouseConfigLocalDataSource> localDataSourceProvider,
      Provider<InHouseConfigCacheDataSource> cacheDataSourceProvider) {
    return new InHouseConfigModule_ProvideRepositoryFactory(networkDataSourceProvider, localDataSourceProvider, cacheDataSourceProvider);
  }

  public static InHouseConfigRepository provideRepository(
      InHouseConfigNetworkDataSource networkDataSource, InHouseConfigLocalDataSource localDataSource,
      InHouseConfigCacheDataSource cacheDataSource) {
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideRepository(networkDataSource, localDataSource, cacheDataSource));
  }
}
