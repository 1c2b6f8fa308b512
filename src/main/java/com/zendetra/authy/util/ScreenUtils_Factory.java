/*
 * Dagger factory for ScreenUtils: it holds a Context provider, and each get() resolves a Context
 * and passes it to newInstance, which builds a new instance. The static create wraps a given
 * provider.
 */
package com.zendetra.authy.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenUtils_Factory implements Factory<ScreenUtils> {
  private final Provider<Context> contextProvider;

  public ScreenUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenUtils get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenUtils_Factory create(Provider<Context> contextProvider) {
    return new ScreenUtils_Factory(contextProvider);
  }

  public static ScreenUtils newInstance(Context context) {
    return new ScreenUtils(context);
  }
}
