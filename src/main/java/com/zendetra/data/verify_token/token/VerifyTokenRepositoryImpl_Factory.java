/*
 * Builds a VerifyTokenRepositoryImpl that combines a remote and a local token data source, both
 * typed by their interfaces so whichever implementations Dagger binds are passed in. get()
 * resolves each provider at call time and forwards the pair to newInstance.
 */
package com.zendetra.data.verify_token.token;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenRepositoryImpl_Factory implements Factory<VerifyTokenRepositoryImpl> {
  private final Provider<VerifyTokenRemoteDataSource> remoteDataSourceProvider;

  private final Provider<VerifyTokenLocalDataSource> localDataSourceProvider;

  public VerifyTokenRepositoryImpl_Factory(
      Provider<VerifyTokenRemoteDataSource> remoteDataSourceProvider,
      Provider<VerifyTokenLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public VerifyTokenRepositoryImpl get() {
    // The remote source is resolved before the local one, and each call yields a new repository
    // object because newInstance always uses new.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static VerifyTokenRepositoryImpl_Factory create(
      Provider<VerifyTokenRemoteDataSource> remoteDataSourceProvider,
      Provider<VerifyTokenLocalDataSource> localDataSourceProvider) {
    return new VerifyTokenRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static VerifyTokenRepositoryImpl newInstance(
      VerifyTokenRemoteDataSource remoteDataSource, VerifyTokenLocalDataSource localDataSource) {
    return new VerifyTokenRepositoryImpl(remoteDataSource, localDataSource);
  }
}
