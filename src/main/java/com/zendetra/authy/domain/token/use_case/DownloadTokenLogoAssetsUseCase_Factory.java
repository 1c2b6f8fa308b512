/*
 * Creates DownloadTokenLogoAssetsUseCase around a TokenAssetsRepository fetched from its provider
 * on each get(). The same repository type also feeds GetAuthyImageFileUseCase_Factory, so both use
 * cases receive whatever instance that binding supplies.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.TokenAssetsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadTokenLogoAssetsUseCase_Factory implements Factory<DownloadTokenLogoAssetsUseCase> {
  private final Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider;

  public DownloadTokenLogoAssetsUseCase_Factory(
      Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider) {
    this.tokenAssetsRepositoryProvider = tokenAssetsRepositoryProvider;
  }

  @Override
  public DownloadTokenLogoAssetsUseCase get() {
    // Each call constructs a new use case; the repository is re-resolved every time.
    return newInstance(tokenAssetsRepositoryProvider.get());
  }

  public static DownloadTokenLogoAssetsUseCase_Factory create(
      Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider) {
    return new DownloadTokenLogoAssetsUseCase_Factory(tokenAssetsRepositoryProvider);
  }

  public static DownloadTokenLogoAssetsUseCase newInstance(
      TokenAssetsRepository tokenAssetsRepository) {
    return new DownloadTokenLogoAssetsUseCase(tokenAssetsRepository);
  }
}
