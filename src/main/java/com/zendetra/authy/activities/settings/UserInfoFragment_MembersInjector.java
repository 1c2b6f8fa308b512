/*
 * Fills the injected fields of a UserInfoFragment from nine providers. The providers are stored at
 * construction, through the constructor or the create factory with the same argument order, and
 * are asked for values only inside injectMembers. That method sets the fields one by one through
 * the static inject methods. Each static method writes a single field directly and can also be
 * called on its own to set just that field.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.DeletionDetailsStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.common.feature_flag.FeatureFlagTestFetcher;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  /**
   * These are providers rather than values: each injectMembers call asks each of them again, so
   * whether instances are shared between fragments depends on each provider.
   */
  private final Provider<UserInfoStorage> storageProvider;
  private final Provider<UserIdProvider> userIdProviderProvider;
  private final Provider<FeatureFlagUsecase> featureFlagRepositoryProvider;
  private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;
  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;
  private final Provider<ActivityLauncher> launcherProvider;
  private final Provider<IntentHelper> intentHelperProvider;
  private final Provider<LockManager> lockManagerProvider;
  private final Provider<DeletionDetailsStorage> deletionDetailsStorageProvider;

  /**
   * The constructor only stores the providers; nothing is fetched or built until injectMembers
   * runs.
   */
  public UserInfoFragment_MembersInjector(Provider<UserInfoStorage> storageProvider,
      Provider<UserIdProvider> userIdProviderProvider,
      Provider<FeatureFlagUsecase> featureFlagRepositoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider) {
    this.storageProvider = storageProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.launcherProvider = launcherProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.deletionDetailsStorageProvider = deletionDetailsStorageProvider;
  }

  /**
   * Passes its arguments to the constructor in the same positions.
   */
  public static MembersInjector<UserInfoFragment> create(Provider<UserInfoStorage> storageProvider,
      Provider<UserIdProvider> userIdProviderProvider,
      Provider<FeatureFlagUsecase> featureFlagRepositoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider) {
    return new UserInfoFragment_MembersInjector(storageProvider, userIdProviderProvider, featureFlagRepositoryProvider, featureFlagTestFetcherProvider, userPreferencesRepositoryProvider, launcherProvider, intentHelperProvider, lockManagerProvider, deletionDetailsStorageProvider);
  }

  /**
   * Sets the fields in a fixed order, from storage to deletionDetailsStorage. If a provider
   * throws, the fields before it stay set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Each line calls get on its provider right before the write, so the provider's own
    // dependencies are resolved here, during injection.
    injectStorage(instance, storageProvider.get());
    injectUserIdProvider(instance, userIdProviderProvider.get());
    injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
    injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    // This is the last write; after it, each of the nine fields holds whatever its provider
    // returned.
    injectDeletionDetailsStorage(instance, deletionDetailsStorageProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. The method assigns the
   * field directly, so storage must stay visible to this package.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.storage")
  public static void injectStorage(UserInfoFragment instance, UserInfoStorage storage) {
    // A plain assignment: any earlier value is replaced and the argument is stored as passed.
    instance.storage = storage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.userIdProvider")
  public static void injectUserIdProvider(UserInfoFragment instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  /**
   * The FeatureFlagUsecase value goes into the field named featureFlagRepository, as the fragment
   * declares it.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.featureFlagRepository")
  public static void injectFeatureFlagRepository(UserInfoFragment instance, FeatureFlagUsecase featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.featureFlagTestFetcher")
  public static void injectFeatureFlagTestFetcher(UserInfoFragment instance, FeatureFlagTestFetcher featureFlagTestFetcher) {
    instance.featureFlagTestFetcher = featureFlagTestFetcher;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.userPreferencesRepository")
  public static void injectUserPreferencesRepository(UserInfoFragment instance, UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.launcher")
  public static void injectLauncher(UserInfoFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.intentHelper")
  public static void injectIntentHelper(UserInfoFragment instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  /**
   * Like the other inject methods, this one is static, so code holding a LockManager can set this
   * one field without the rest of the injector.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.lockManager")
  public static void injectLockManager(UserInfoFragment instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  /**
   * This is the last field in the injection order. Adding a field means adding a provider, a
   * constructor and create parameter, an injectMembers line and a method like this one.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.UserInfoFragment.deletionDetailsStorage")
  public static void injectDeletionDetailsStorage(UserInfoFragment instance, DeletionDetailsStorage deletionDetailsStorage) {
    instance.deletionDetailsStorage = deletionDetailsStorage;
  }
}
