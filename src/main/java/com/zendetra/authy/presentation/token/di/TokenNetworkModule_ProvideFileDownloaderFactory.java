/*
 * Supplies a FileDownloaderApi: the Retrofit from the provider goes to
 * TokenNetworkModule.provideFileDownloader, and the result is returned only if it is not null.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.FileDownloaderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideFileDownloaderFactory implements Factory<FileDownloaderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideFileDownloaderFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloaderApi get() {
    // Every call goes back to the provider and the module, because this factory holds only the
    // provider and no built API.
    return provideFileDownloader(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideFileDownloaderFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideFileDownloaderFactory(retrofitProvider);
  }

  public static FileDownloaderApi provideFileDownloader(Retrofit retrofit) {
    // If provideFileDownloader returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideFileDownloader(retrofit));
  }
}
