/*
 * Dagger factory that turns a Context from its provider into an AppReviewAdapter through
 * AndroidModule.providesAppReviewAdapter, running the module method on every get call. create and
 * the static provides method let callers build the factory or call the module without an instance.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_review.AppReviewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesAppReviewAdapterFactory implements Factory<AppReviewAdapter> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesAppReviewAdapterFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppReviewAdapter get() {
    return providesAppReviewAdapter(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesAppReviewAdapterFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesAppReviewAdapterFactory(module, contextProvider);
  }

  public static AppReviewAdapter providesAppReviewAdapter(AndroidModule instance, Context context) {
    // A null adapter from the module is reported as an error here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesAppReviewAdapter(context));
  }
}
