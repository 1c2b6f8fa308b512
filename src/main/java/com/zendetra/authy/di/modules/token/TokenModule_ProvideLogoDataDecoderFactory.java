/*
 * Builds a CustomLogoImageDecoder from an Android Context. get() resolves the Context and passes
 * it through the static provide method to TokenModule.INSTANCE, which must return a non-null
 * decoder.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.data.token.repository.CustomLogoImageDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideLogoDataDecoderFactory implements Factory<CustomLogoImageDecoder> {
  private final Provider<Context> contextProvider;

  public TokenModule_ProvideLogoDataDecoderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomLogoImageDecoder get() {
    // The Context is looked up on each call rather than stored.
    return provideLogoDataDecoder(contextProvider.get());
  }

  public static TokenModule_ProvideLogoDataDecoderFactory create(
      Provider<Context> contextProvider) {
    return new TokenModule_ProvideLogoDataDecoderFactory(contextProvider);
  }

  public static CustomLogoImageDecoder provideLogoDataDecoder(Context context) {
    // A null from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideLogoDataDecoder(context));
  }
}
