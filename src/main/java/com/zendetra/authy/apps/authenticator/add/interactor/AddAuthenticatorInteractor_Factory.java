/*
 * Builds AddAuthenticatorInteractor instances for Dagger from four providers: the authenticator
 * apps repository, the config repository, a coroutine dispatcher and the OTP payload mapper.
 * create wraps the providers in a factory. Each get call then pulls one value from every provider
 * and passes them to newInstance, which calls the constructor. newInstance can also be called on
 * its own with values that are already resolved.
 */
package com.zendetra.authy.apps.authenticator.add.interactor;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddAuthenticatorInteractor_Factory implements Factory<AddAuthenticatorInteractor> {
  private final Provider<AuthenticatorAppsRepositoryContract> repositoryProvider;

  private final Provider<ConfigRepositoryContract> configRepositoryProvider;

  /**
   * The interactor receives this dispatcher as its mainDispatcher argument, and the binding of
   * CoroutineDispatcher outside this factory decides which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider;

  public AddAuthenticatorInteractor_Factory(
      Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.otpAuthPayloadMapperProvider = otpAuthPayloadMapperProvider;
  }

  @Override
  public AddAuthenticatorInteractor get() {
    // Each call asks all four providers again and builds a new interactor, because the factory
    // keeps no instance of its own. The providers decide whether the dependencies are shared
    // between calls. The arguments follow the constructor's order, and the four types differ, so
    // swapping two of them fails to compile.
    return newInstance(repositoryProvider.get(), configRepositoryProvider.get(), mainDispatcherProvider.get(), otpAuthPayloadMapperProvider.get());
  }

  public static AddAuthenticatorInteractor_Factory create(
      Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider) {
    return new AddAuthenticatorInteractor_Factory(repositoryProvider, configRepositoryProvider, mainDispatcherProvider, otpAuthPayloadMapperProvider);
  }

  public static AddAuthenticatorInteractor newInstance(
      AuthenticatorAppsRepositoryContract repository,
      ConfigRepositoryContract configRepository, CoroutineDispatcher mainDispatcher,
      OtpAuthPayloadMapper otpAuthPayloadMapper) {
    return new AddAuthenticatorInteractor(repository, configRepository, mainDispatcher, otpAuthPayloadMapper);
  }
}
