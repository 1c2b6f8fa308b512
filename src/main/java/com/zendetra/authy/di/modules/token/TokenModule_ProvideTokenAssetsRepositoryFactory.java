/*
 * Builds a TokenAssetsRepository from ScreenUtils, a TokenAssetsApi, a TokensCollectionAdapter and
 * a TokenAssetsDownloader. The last is the type made by
 * TokenModule_ProvideTokenAssetsDownloaderFactory, so a repository request can pull in the whole
 * downloader chain. get() resolves the four providers in order and passes them through the static
 * provide method to TokenModule.INSTANCE, which must return non-null.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.TokenAssetsApi;
import com.zendetra.authy.data.token.repository.TokenAssetsDownloader;
import com.zendetra.authy.data.token.repository.TokenAssetsRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.util.ScreenUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideTokenAssetsRepositoryFactory implements Factory<TokenAssetsRepository> {
  private final Provider<ScreenUtils> screenUtilsProvider;

  private final Provider<TokenAssetsApi> tokenAssetsApiProvider;

  /**
   * This provider's value goes to the module as the storageCoordinator argument, third in order.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<TokenAssetsDownloader> tokenAssetsDownloaderProvider;

  /**
   * The constructor only stores the providers. None of them is called until get().
   */
  public TokenModule_ProvideTokenAssetsRepositoryFactory(Provider<ScreenUtils> screenUtilsProvider,
      Provider<TokenAssetsApi> tokenAssetsApiProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<TokenAssetsDownloader> tokenAssetsDownloaderProvider) {
    this.screenUtilsProvider = screenUtilsProvider;
    this.tokenAssetsApiProvider = tokenAssetsApiProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.tokenAssetsDownloaderProvider = tokenAssetsDownloaderProvider;
  }

  @Override
  public TokenAssetsRepository get() {
    // The calls run left to right: screen utils, API, collection adapter, downloader. If one
    // throws, the providers after it are not called.
    return provideTokenAssetsRepository(screenUtilsProvider.get(), tokenAssetsApiProvider.get(), storageCoordinatorProvider.get(), tokenAssetsDownloaderProvider.get());
  }

  public static TokenModule_ProvideTokenAssetsRepositoryFactory create(
      Provider<ScreenUtils> screenUtilsProvider, Provider<TokenAssetsApi> tokenAssetsApiProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<TokenAssetsDownloader> tokenAssetsDownloaderProvider) {
    return new TokenModule_ProvideTokenAssetsRepositoryFactory(screenUtilsProvider, tokenAssetsApiProvider, storageCoordinatorProvider, tokenAssetsDownloaderProvider);
  }

  public static TokenAssetsRepository provideTokenAssetsRepository(ScreenUtils screenUtils,
      TokenAssetsApi tokenAssetsApi, TokensCollectionAdapter storageCoordinator,
      TokenAssetsDownloader tokenAssetsDownloader) {
    // The argument order matches TokenModule's provideTokenAssetsRepository. A null return raises
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenAssetsRepository(screenUtils, tokenAssetsApi, storageCoordinator, tokenAssetsDownloader));
  }
}
