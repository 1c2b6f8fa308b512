/*
 * Fills the two injected fields of an asset data instance. injectMembers takes one fresh value
 * from each Provider and assigns it through the static inject methods. Those methods write the
 * package-visible fields directly, so they also work without a Provider.
 */
package com.zendetra.authy.models;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyAssetData_MembersInjector implements MembersInjector<AuthyAssetData> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

  public AuthyAssetData_MembersInjector(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<AuthyAssetData> create(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    return new AuthyAssetData_MembersInjector(assetManagerProvider, userPreferencesProvider);
  }

  /**
   * The asset manager is assigned before the user preferences; each call to get() may return a new
   * or a shared instance, depending on how the provider is bound.
   */
  @Override
  public void injectMembers(AuthyAssetData instance) {
    injectAssetManager(instance, assetManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.models.AuthyAssetData.assetManager")
  public static void injectAssetManager(AuthyAssetData instance,
      AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.AuthyAssetData.userPreferences")
  public static void injectUserPreferences(AuthyAssetData instance,
      UserPreferencesRepositoryContract userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
