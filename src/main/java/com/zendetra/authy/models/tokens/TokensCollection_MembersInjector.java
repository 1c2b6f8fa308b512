/*
 * Fills the dependency fields of a TokensCollection instance from thirteen javax.inject Providers,
 * as a Dagger MembersInjector. The constructor, or create, stores one Provider per field.
 * injectMembers then calls one static setter per field, in a fixed order, and each setter assigns
 * straight to the matching field of the instance. Three fields (appsApi, deviceIdProvider,
 * otBridge) receive a Lazy, so their Provider is only asked when the collection first calls get();
 * the other ten are resolved during injectMembers. Because the setters write the fields directly
 * from another class, those fields must stay non-private and in this package.
 */
package com.zendetra.authy.models.tokens;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Comparator;

import javax.inject.Provider;

public final class TokensCollection_MembersInjector implements MembersInjector<TokensCollection> {
  /**
   * Each Provider is kept for the injector's lifetime and read again on every injectMembers call,
   * so one injector can fill any number of TokensCollection instances.
   */
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<TokensStorage> tokensStorageProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<AuthyTokensFactory> authyTokenFactoryProvider;

  private final Provider<Comparator<Token>> comparatorProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Every parameter has a distinct Provider type, so passing the arguments in the wrong order
   * fails to compile instead of wiring the wrong dependency.
   */
  public TokensCollection_MembersInjector(
      Provider<AppsApi> appsApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<TokensStorage> tokensStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthyTokensFactory> authyTokenFactoryProvider,
      Provider<Comparator<Token>> comparatorProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.appsApiProvider = appsApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.tokensStorageProvider = tokensStorageProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.authyTokenFactoryProvider = authyTokenFactoryProvider;
    this.comparatorProvider = comparatorProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Adds no logic of its own: it forwards the thirteen Providers to the constructor in the same
   * order.
   */
  public static MembersInjector<TokensCollection> create(
      Provider<AppsApi> appsApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<TokensStorage> tokensStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthyTokensFactory> authyTokenFactoryProvider,
      Provider<Comparator<Token>> comparatorProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new TokensCollection_MembersInjector(appsApiProvider, deviceIdProvider, userIdProvider, passwordTimestampProvider, tokensStorageProvider, backupManagerCoordinatorProvider, authyTokenFactoryProvider, comparatorProvider, txManagerProvider, oneTouchAccountCollectionProvider, otBridgeProvider, backupKeyEnrollmentProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(TokensCollection instance) {
    // DoubleCheck.lazy creates nothing here; the first get() on the stored Lazy calls the Provider
    // and later calls return that same cached object.
    injectAppsApi(instance, DoubleCheck.lazy(appsApiProvider));
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // A plain get() builds the dependency now, so any exception thrown while building it leaves
    // injectMembers early, with the fields before it set and the fields after it unset.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPasswordTimestampProvider(instance, passwordTimestampProvider.get());
    injectTokensStorage(instance, tokensStorageProvider.get());
    injectBackupManagerCoordinator(instance, backupManagerCoordinatorProvider.get());
    injectAuthyTokenFactory(instance, authyTokenFactoryProvider.get());
    injectComparator(instance, comparatorProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    // otBridge is deferred like the first two, so the eager resolution order is broken in the
    // middle of the list.
    injectOtBridge(instance, DoubleCheck.lazy(otBridgeProvider));
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field that each setter writes; because the setters
   * are public and static, each one can also be called alone to set a single field.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.appsApi")
  public static void injectAppsApi(TokensCollection instance, Lazy<AppsApi> appsApi) {
    // Stores the Lazy itself, not its value, so the collection reaches the AppsApi only by calling
    // get() on it.
    instance.appsApi = appsApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.deviceIdProvider")
  public static void injectDeviceIdProvider(TokensCollection instance,
      Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.userIdProvider")
  public static void injectUserIdProvider(TokensCollection instance,
      UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.passwordTimestampProvider")
  public static void injectPasswordTimestampProvider(TokensCollection instance,
      PasswordTimestampProvider passwordTimestampProvider) {
    instance.passwordTimestampProvider = passwordTimestampProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.tokensStorage")
  public static void injectTokensStorage(TokensCollection instance,
      TokensStorage tokensStorage) {
    instance.tokensStorage = tokensStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.backupManagerCoordinator")
  public static void injectBackupManagerCoordinator(TokensCollection instance,
      BackupManagerCoordinator backupManagerCoordinator) {
    instance.backupManagerCoordinator = backupManagerCoordinator;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.authyTokenFactory")
  public static void injectAuthyTokenFactory(TokensCollection instance,
      AuthyTokensFactory authyTokenFactory) {
    instance.authyTokenFactory = authyTokenFactory;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.comparator")
  public static void injectComparator(TokensCollection instance, Comparator<Token> comparator) {
    instance.comparator = comparator;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.txManager")
  public static void injectTxManager(TokensCollection instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.oneTouchAccountCollection")
  public static void injectOneTouchAccountCollection(TokensCollection instance,
      OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.otBridge")
  public static void injectOtBridge(TokensCollection instance, Lazy<OTBridge> otBridge) {
    instance.otBridge = otBridge;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.backupKeyEnrollment")
  public static void injectBackupKeyEnrollment(TokensCollection instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.TokensCollection.remoteConfigRepository")
  public static void injectRemoteConfigRepository(TokensCollection instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
