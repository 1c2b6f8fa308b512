/*
 * Supplies the OneTouch client by forwarding a Context and the injected OkHttpClient to
 * PushAuthenticationModule.providesOneTouch, which adds its own interceptors to a copy of that
 * client. The factory stores the module and both providers at construction and keeps no result.
 * Each get call therefore builds another Retrofit instance and another OneTouch client.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.onetouch.OneTouch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PushAuthenticationModule_ProvidesOneTouchFactory implements Factory<OneTouch> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PushAuthenticationModule_ProvidesOneTouchFactory(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OneTouch get() {
    return providesOneTouch(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static PushAuthenticationModule_ProvidesOneTouchFactory create(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PushAuthenticationModule_ProvidesOneTouchFactory(
        module, contextProvider, okHttpClientProvider);
  }

  /**
   * Usable without a factory when a Context and an OkHttpClient are already at hand. The module's
   * result passes through Dagger's not-null check before it is returned.
   */
  public static OneTouch providesOneTouch(
      PushAuthenticationModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesOneTouch(context, okHttpClient));
  }
}
