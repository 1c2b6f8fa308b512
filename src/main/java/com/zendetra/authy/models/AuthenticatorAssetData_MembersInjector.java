/*
 * Copies two injected dependencies, an assets manager and a tokens configuration, into the
 * matching fields of an AuthenticatorAssetData. The constructor keeps one provider for each field,
 * and injectMembers asks each provider for a value and writes it through a static setter, assets
 * manager first. AuthenticatorAssetData asks for injection in its constructor, and its reload and
 * image getters read both fields, so injection has to finish before those are called.
 */
package com.zendetra.authy.models;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorAssetData_MembersInjector implements MembersInjector<AuthenticatorAssetData> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public AuthenticatorAssetData_MembersInjector(Provider<AuthyAssetsManager> assetManagerProvider, Provider<TokensConfig> tokensConfigProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  public static MembersInjector<AuthenticatorAssetData> create(Provider<AuthyAssetsManager> assetManagerProvider, Provider<TokensConfig> tokensConfigProvider) {
    return new AuthenticatorAssetData_MembersInjector(assetManagerProvider, tokensConfigProvider);
  }

  @Override
  public void injectMembers(AuthenticatorAssetData instance) {
    // Each call to get() happens at injection time, so whether two asset data objects share one
    // manager depends on how the provider is scoped.
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.models.AuthenticatorAssetData.assetManager")
  public static void injectAssetManager(AuthenticatorAssetData instance, AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.AuthenticatorAssetData.tokensConfig")
  public static void injectTokensConfig(AuthenticatorAssetData instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }
}
