/*
 * Supplies a FileDownloader to the dependency graph by taking a FileDownloaderApi from its
 * provider and passing it to TokenModule's provideFileDownloader. The instance get() path and the
 * static provideFileDownloader path both end in the same null-checked module call.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.FileDownloaderApi;
import com.zendetra.authy.data.token.repository.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideFileDownloaderFactory implements Factory<FileDownloader> {
  private final Provider<FileDownloaderApi> fileDownloaderApiProvider;

  public TokenModule_ProvideFileDownloaderFactory(
      Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
  }

  @Override
  public FileDownloader get() {
    // Each call pulls a value from the provider and builds again through the module; the factory
    // holds no instance of its own.
    return provideFileDownloader(fileDownloaderApiProvider.get());
  }

  public static TokenModule_ProvideFileDownloaderFactory create(
      Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    return new TokenModule_ProvideFileDownloaderFactory(fileDownloaderApiProvider);
  }

  public static FileDownloader provideFileDownloader(FileDownloaderApi fileDownloaderApi) {
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideFileDownloader(fileDownloaderApi));
  }
}
