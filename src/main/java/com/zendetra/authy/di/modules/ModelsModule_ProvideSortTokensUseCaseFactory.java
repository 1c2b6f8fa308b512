/*
 * Supplies a SortTokensUseCase built by ModelsModule.provideSortTokensUseCase from the Context its
 * provider returns.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.domain.tokens.SortTokensUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideSortTokensUseCaseFactory implements Factory<SortTokensUseCase> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideSortTokensUseCaseFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SortTokensUseCase get() {
    // Resolves the Context anew on every request; this factory keeps no result between calls.
    return provideSortTokensUseCase(module, contextProvider.get());
  }

  public static ModelsModule_ProvideSortTokensUseCaseFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideSortTokensUseCaseFactory(module, contextProvider);
  }

  public static SortTokensUseCase provideSortTokensUseCase(ModelsModule instance,
      Context context) {
    // The static form lets a caller that already holds a Context build the use case directly. A
    // null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSortTokensUseCase(context));
  }
}
