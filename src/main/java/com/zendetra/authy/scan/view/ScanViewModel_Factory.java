/*
 * Creates ScanViewModel instances. get() resolves the assets repository provider and hands the
 * result to newInstance(), which calls the constructor, so every get() returns a new view model.
 * create() only wraps the provider and does not resolve it.
 */
package com.zendetra.authy.scan.view;

import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider;

  public ScanViewModel_Factory(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    this.authenticatorAssetsRepositoryProvider = authenticatorAssetsRepositoryProvider;
  }

  @Override
  public ScanViewModel get() {
    return newInstance(authenticatorAssetsRepositoryProvider.get());
  }

  public static ScanViewModel_Factory create(
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    return new ScanViewModel_Factory(authenticatorAssetsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static ScanViewModel newInstance(
      AuthenticatorAssetsRepository authenticatorAssetsRepository) {
    return new ScanViewModel(authenticatorAssetsRepository);
  }
}
