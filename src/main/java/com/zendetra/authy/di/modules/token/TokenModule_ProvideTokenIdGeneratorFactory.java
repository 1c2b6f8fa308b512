/*
 * Supplies a TokenIdGenerator that needs no inputs. Because the factory holds no providers,
 * create() returns one shared factory instance kept in a nested holder class instead of building a
 * new one.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.apps.authenticator.datasource.TokenIdGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenModule_ProvideTokenIdGeneratorFactory implements Factory<TokenIdGenerator> {
  @Override
  public TokenIdGenerator get() {
    return provideTokenIdGenerator();
  }

  public static TokenModule_ProvideTokenIdGeneratorFactory create() {
    // Every call returns the same factory object from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static TokenIdGenerator provideTokenIdGenerator() {
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenIdGenerator());
  }

  /**
   * The holder is initialized only when create() first reads INSTANCE, and JVM class
   * initialization runs once even if the first calls come from several threads at the same time.
   */
  private static final class InstanceHolder {
    private static final TokenModule_ProvideTokenIdGeneratorFactory INSTANCE = new TokenModule_ProvideTokenIdGeneratorFactory();
  }
}
