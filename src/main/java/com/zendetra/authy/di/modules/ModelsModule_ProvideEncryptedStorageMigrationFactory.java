/*
 * Builds an EncryptedStorageMigration from four inputs: the base API level storage, the encrypted
 * storage, a KeyPairManager and an AnalyticsController. They are passed to
 * ModelsModule.provideEncryptedStorageMigration. The first three are resolved immediately inside
 * get(), while the analytics controller is handed over as a Lazy, so it is only created if the
 * migration calls get() on it. Callers that already hold the dependencies can use the static
 * provide method with their own Lazy.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideEncryptedStorageMigrationFactory implements Factory<EncryptedStorageMigration> {
  private final ModelsModule module;

  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  /**
   * Kept as a plain Provider because get() wraps it lazily instead of resolving it.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ModelsModule_ProvideEncryptedStorageMigrationFactory(ModelsModule module,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public EncryptedStorageMigration get() {
    // DoubleCheck.lazy wraps the provider so that the first Lazy.get() resolves the controller and
    // later calls reuse that instance. A new Lazy is made on each get() of this factory, so the
    // caching holds per migration instance.
    return provideEncryptedStorageMigration(module, baseApiLevelStorageProvider.get(), encryptedStorageProvider.get(), keyPairManagerProvider.get(), DoubleCheck.lazy(analyticsControllerProvider));
  }

  public static ModelsModule_ProvideEncryptedStorageMigrationFactory create(
      ModelsModule module, Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ModelsModule_ProvideEncryptedStorageMigrationFactory(module, baseApiLevelStorageProvider, encryptedStorageProvider, keyPairManagerProvider, analyticsControllerProvider);
  }

  public static EncryptedStorageMigration provideEncryptedStorageMigration(ModelsModule instance,
      BaseApiLevelStorage baseApiLevelStorage, EncryptedStorage encryptedStorage,
      KeyPairManager keyPairManager, Lazy<AnalyticsController> analyticsController) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStorageMigration(baseApiLevelStorage, encryptedStorage, keyPairManager, analyticsController));
  }
}
