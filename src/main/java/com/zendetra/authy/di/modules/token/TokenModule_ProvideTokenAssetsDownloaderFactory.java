/*
 * Builds a TokenAssetsDownloader from a TokenAssetsHelper, a TokenAssetsKeyStoreWrapper and a
 * FileDownloader. Those are the types produced by the helper, key-store wrapper and
 * file-downloader factories in this package. So getting a downloader can start a chain that
 * reaches Context and FileDownloaderApi providers. get() resolves the three inputs in order and
 * passes them through the static provide method to TokenModule.INSTANCE.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.repository.FileDownloader;
import com.zendetra.authy.data.token.repository.TokenAssetsDownloader;
import com.zendetra.authy.data.token.repository.TokenAssetsHelper;
import com.zendetra.authy.data.token.repository.TokenAssetsKeyStoreWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideTokenAssetsDownloaderFactory implements Factory<TokenAssetsDownloader> {
  private final Provider<TokenAssetsHelper> tokenAssetsHelperProvider;

  private final Provider<TokenAssetsKeyStoreWrapper> tokenAssetsKeyStoreWrapperProvider;

  /**
   * The FileDownloader here is the type that TokenModule_ProvideFileDownloaderFactory builds from
   * a FileDownloaderApi.
   */
  private final Provider<FileDownloader> fileDownloaderProvider;

  public TokenModule_ProvideTokenAssetsDownloaderFactory(
      Provider<TokenAssetsHelper> tokenAssetsHelperProvider,
      Provider<TokenAssetsKeyStoreWrapper> tokenAssetsKeyStoreWrapperProvider,
      Provider<FileDownloader> fileDownloaderProvider) {
    this.tokenAssetsHelperProvider = tokenAssetsHelperProvider;
    this.tokenAssetsKeyStoreWrapperProvider = tokenAssetsKeyStoreWrapperProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public TokenAssetsDownloader get() {
    // The providers are resolved helper first, then key-store wrapper, then file downloader, each
    // time get() is called.
    return provideTokenAssetsDownloader(tokenAssetsHelperProvider.get(), tokenAssetsKeyStoreWrapperProvider.get(), fileDownloaderProvider.get());
  }

  public static TokenModule_ProvideTokenAssetsDownloaderFactory create(
      Provider<TokenAssetsHelper> tokenAssetsHelperProvider,
      Provider<TokenAssetsKeyStoreWrapper> tokenAssetsKeyStoreWrapperProvider,
      Provider<FileDownloader> fileDownloaderProvider) {
    return new TokenModule_ProvideTokenAssetsDownloaderFactory(tokenAssetsHelperProvider, tokenAssetsKeyStoreWrapperProvider, fileDownloaderProvider);
  }

  public static TokenAssetsDownloader provideTokenAssetsDownloader(
      TokenAssetsHelper tokenAssetsHelper, TokenAssetsKeyStoreWrapper tokenAssetsKeyStoreWrapper,
      FileDownloader fileDownloader) {
    // TokenModule's provideTokenAssetsDownloader receives the values in the same order. A null
    // result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenAssetsDownloader(tokenAssetsHelper, tokenAssetsKeyStoreWrapper, fileDownloader));
  }
}
