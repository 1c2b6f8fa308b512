/*
 * Supplies the TransactionAssetsProvider by passing the Context from its provider to
 * PushAuthenticationModule.providesTransactionAssetsProvider. The module builds an anonymous
 * implementation that captures that Context and reads drawables from its resources on each logo
 * request. The Context resolved here therefore stays referenced for as long as the returned
 * provider lives.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.hit.TransactionAssetsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory
    implements Factory<TransactionAssetsProvider> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  public PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory(
      PushAuthenticationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionAssetsProvider get() {
    // The Context is resolved once per get call and captured by the returned object, so each call
    // gets its own object.
    return providesTransactionAssetsProvider(module, contextProvider.get());
  }

  public static PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider) {
    return new PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory(
        module, contextProvider);
  }

  public static TransactionAssetsProvider providesTransactionAssetsProvider(
      PushAuthenticationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesTransactionAssetsProvider(context));
  }
}
