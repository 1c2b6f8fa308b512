/*
 * Dagger factory for the main Retrofit instance. get takes a Context, a
 * MasterTokenStorageCoordinator and a MasterTokenTotpGeneratorUseCase from its three providers and
 * passes them, in that order, to NetworkModule.provideRetrofit. The factory caches nothing, so
 * each get asks the module again; whether callers share one Retrofit depends on scoping applied
 * outside this class.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.domain.totp_generator.MasterTokenTotpGeneratorUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider;

  private final Provider<MasterTokenTotpGeneratorUseCase> masterTokenTotpGeneratorUseCaseProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider,
      Provider<MasterTokenTotpGeneratorUseCase> masterTokenTotpGeneratorUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.masterTokenStorageCoordinatorProvider = masterTokenStorageCoordinatorProvider;
    this.masterTokenTotpGeneratorUseCaseProvider = masterTokenTotpGeneratorUseCaseProvider;
  }

  @Override
  public Retrofit get() {
    // Every provider is resolved on each call, so scoped dependencies come back shared and
    // unscoped ones are created anew.
    return provideRetrofit(contextProvider.get(), masterTokenStorageCoordinatorProvider.get(), masterTokenTotpGeneratorUseCaseProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider,
      Provider<MasterTokenTotpGeneratorUseCase> masterTokenTotpGeneratorUseCaseProvider) {
    return new NetworkModule_ProvideRetrofitFactory(contextProvider, masterTokenStorageCoordinatorProvider, masterTokenTotpGeneratorUseCaseProvider);
  }

  public static Retrofit provideRetrofit(Context context,
      MasterTokenStorageCoordinator masterTokenStorageCoordinator,
      MasterTokenTotpGeneratorUseCase masterTokenTotpGeneratorUseCase) {
    // Throws NullPointerException if the module returns null, so a Retrofit from here is never
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, masterTokenStorageCoordinator, masterTokenTotpGeneratorUseCase));
  }
}
