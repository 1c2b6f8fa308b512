/*
 * Wraps the config repository in the use case built on top of it. get() resolves an
 * InHouseConfigRepository from its provider and passes it through provideUseCase to
 * InHouseConfigModule.INSTANCE. Its single input is the type that the repository factory produces,
 * which makes it the last step of the config chain in this document.
 */
package com.zendetra.authy.domain.config.di;

import com.zendetra.authy.domain.config.repository.InHouseConfigRepository;
import com.zendetra.authy.domain.config.usecases.InHouseConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InHouseConfigModule_ProvideUseCaseFactory implements Factory<InHouseConfigUseCase> {
  private final Provider<InHouseConfigRepository> repositoryProvider;

  public InHouseConfigModule_ProvideUseCaseFactory(
      Provider<InHouseConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InHouseConfigUseCase get() {
    return provideUseCase(repositoryProvider.get());
  }

  public static InHouseConfigModule_ProvideUseCaseFactory create(
      Provider<InHouseConfigRepository> repositoryProvider) {
    return new InHouseConfigModule_ProvideUseCaseFactory(repositoryProvider);
  }

  public static InHouseConfigUseCase provideUseCase(InHouseConfigRepository repository) {
    // If the module returns null, this throws instead of returning.
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideUseCase(repository));
  }
}
