/*
 * Supplies a Comparator<Token>, built by ModelsModule.providesComparator from the Context its
 * provider returns. The full generic type is the binding key.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.Token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Comparator;

import javax.inject.Provider;

public final class ModelsModule_ProvidesComparatorFactory implements Factory<Comparator<Token>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesComparatorFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Comparator<Token> get() {
    // Resolves the Context and asks the module for a comparator on every call; no instance is
    // cached.
    return providesComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesComparatorFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesComparatorFactory(module, contextProvider);
  }

  public static Comparator<Token> providesComparator(ModelsModule instance, Context context) {
    // A null comparator from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesComparator(context));
  }
}
