/*
 * Builds GetAuthyImageFileUseCase on a TokenAssetsRepository, the same dependency type
 * DownloadTokenLogoAssetsUseCase_Factory takes. Each get() asks the provider for the repository
 * and hands it to newInstance, which always constructs a fresh use case.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.TokenAssetsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthyImageFileUseCase_Factory implements Factory<GetAuthyImageFileUseCase> {
  private final Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider;

  public GetAuthyImageFileUseCase_Factory(
      Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider) {
    this.tokenAssetsRepositoryProvider = tokenAssetsRepositoryProvider;
  }

  @Override
  public GetAuthyImageFileUseCase get() {
    return newInstance(tokenAssetsRepositoryProvider.get());
  }

  public static GetAuthyImageFileUseCase_Factory create(
      Provider<TokenAssetsRepository> tokenAssetsRepositoryProvider) {
    return new GetAuthyImageFileUseCase_Factory(tokenAssetsRepositoryProvider);
  }

  public static GetAuthyImageFileUseCase newInstance(
      TokenAssetsRepository tokenAssetsRepository) {
    // Usable without providers when a repository is already available.
    return new GetAuthyImageFileUseCase(tokenAssetsRepository);
  }
}
