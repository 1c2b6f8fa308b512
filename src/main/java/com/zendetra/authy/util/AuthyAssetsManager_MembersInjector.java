/*
 * Fills the assetsApi field of an AuthyAssetsManager from a provider. injectMembers wraps the
 * provider with DoubleCheck.lazy, so the API is first requested on the first get of that Lazy, and
 * later gets return the same instance.
 */
package com.zendetra.authy.util;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.AssetsApi;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyAssetsManager_MembersInjector implements MembersInjector<AuthyAssetsManager> {
  private final Provider<AssetsApi> assetsApiProvider;

  public AuthyAssetsManager_MembersInjector(Provider<AssetsApi> assetsApiProvider) {
    this.assetsApiProvider = assetsApiProvider;
  }

  public static MembersInjector<AuthyAssetsManager> create(Provider<AssetsApi> assetsApiProvider) {
    return new AuthyAssetsManager_MembersInjector(assetsApiProvider);
  }

  @Override
  public void injectMembers(AuthyAssetsManager instance) {
    // Each call builds a new Lazy, so two managers share a cached AssetsApi only if the provider
    // itself returns the same object.
    injectAssetsApi(instance, DoubleCheck.lazy(assetsApiProvider));
  }

  @InjectedFieldSignature("com.zendetra.authy.util.AuthyAssetsManager.assetsApi")
  public static void injectAssetsApi(AuthyAssetsManager instance, Lazy<AssetsApi> assetsApi) {
    // Writes the package-private field directly, which needs this class to be in the same package
    // as AuthyAssetsManager.
    instance.assetsApi = assetsApi;
  }
}
