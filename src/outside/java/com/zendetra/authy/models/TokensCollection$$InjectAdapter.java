/*
 * Fills the dependency fields of a TokensCollection from a Dagger object graph. The linker first
 * calls attach, which looks up one binding per injected field plus the members binding of
 * StorableCollection. getDependencies then reports those bindings to the graph. injectMembers
 * copies each binding's value into the matching field and delegates the inherited fields to the
 * superclass binding. The fields are null until attach has run, so injectMembers depends on that
 * order.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.storage.TokensStorage;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Comparator;
import java.util.Set;

/**
 * A binding for {@code members/com.zendetra.authy.models.TokensCollection}
 * Injected automatically by dagger with zero arg constructor
 */
public final class TokensCollection$$InjectAdapter extends Binding<TokensCollection> implements MembersInjector<TokensCollection> {
  /**
   * Each field holds the linked binding for the TokensCollection field of the same name; supertype
   * holds the members binding of StorableCollection.
   */
  private Binding<Lazy<AppsApi>> appsApi;
  private Binding<Lazy<DeviceIdProvider>> deviceIdProvider;
  private Binding<UserIdProvider> userIdProvider;
  private Binding<PasswordTimestampProvider> passwordTimestampProvider;
  private Binding<TokensStorage> tokensStorage;
  private Binding<BackupManager> backupManager;
  private Binding<AuthyTokensFactory> authyTokenFactory;
  private Binding<Comparator<Token>> comparator;
  private Binding<TransactionManager> txManager;
  private Binding<OneTouchAccountCollection> oneTouchAccountCollection;
  private Binding<Lazy<OTBridge>> otBridge;
  private Binding<Lazy<AnalyticsController>> analyticsController;
  private Binding<StorableCollection> supertype;

  public TokensCollection$$InjectAdapter() {
    // The null first argument gives this binding no provide key, so it only fills fields of an
    // existing TokensCollection and never constructs one; false marks it as not a singleton.
    super(null, "members/com.zendetra.authy.models.TokensCollection", false, com.zendetra.authy.models.TokensCollection.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string must match the declared field type exactly, or the lookup fails. Lazy keys
    // make the linker supply a dagger.Lazy wrapper, so the wrapped object is created on the first
    // get() and not during injection.
    appsApi = (Binding<Lazy<AppsApi>>)linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.api.apis.AppsApi>", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    deviceIdProvider = (Binding<Lazy<DeviceIdProvider>>)linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.DeviceIdProvider>", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    userIdProvider = (Binding<UserIdProvider>)linker.requestBinding("com.zendetra.authy.models.UserIdProvider", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    passwordTimestampProvider = (Binding<PasswordTimestampProvider>)linker.requestBinding("com.zendetra.authy.models.PasswordTimestampProvider", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    tokensStorage = (Binding<TokensStorage>)linker.requestBinding("com.zendetra.authy.storage.TokensStorage", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    backupManager = (Binding<BackupManager>)linker.requestBinding("com.zendetra.authy.models.BackupManager", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    authyTokenFactory = (Binding<AuthyTokensFactory>)linker.requestBinding("com.zendetra.authy.models.AuthyTokensFactory", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    comparator = (Binding<Comparator<Token>>)linker.requestBinding("java.util.Comparator<com.zendetra.authy.models.Token>", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    txManager = (Binding<TransactionManager>)linker.requestBinding("com.zendetra.authy.models.hit.TransactionManager", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    oneTouchAccountCollection = (Binding<OneTouchAccountCollection>)linker.requestBinding("com.zendetra.authy.models.onetouch.OneTouchAccountCollection", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    otBridge = (Binding<Lazy<OTBridge>>)linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.OTBridge>", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    analyticsController = (Binding<Lazy<AnalyticsController>>)linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.analytics.AnalyticsController>", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so the fields declared in StorableCollection
    // are filled by that class's own binding and not here.
    supertype = (Binding<StorableCollection>)linker.requestBinding("members/com.zendetra.authy.models.StorableCollection", com.zendetra.authy.models.TokensCollection.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because this
    // binding only populates fields and never provides an instance.
    injectMembersBindings.add(appsApi);
    injectMembersBindings.add(deviceIdProvider);
    injectMembersBindings.add(userIdProvider);
    injectMembersBindings.add(passwordTimestampProvider);
    injectMembersBindings.add(tokensStorage);
    injectMembersBindings.add(backupManager);
    injectMembersBindings.add(authyTokenFactory);
    injectMembersBindings.add(comparator);
    injectMembersBindings.add(txManager);
    injectMembersBindings.add(oneTouchAccountCollection);
    injectMembersBindings.add(otBridge);
    injectMembersBindings.add(analyticsController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TokensCollection object) {
    // The TokensCollection constructor triggers this injection and then reads tokensStorage, so
    // that field must be set here before the constructor continues.
    object.appsApi = appsApi.get();
    object.deviceIdProvider = deviceIdProvider.get();
    object.userIdProvider = userIdProvider.get();
    object.passwordTimestampProvider = passwordTimestampProvider.get();
    object.tokensStorage = tokensStorage.get();
    object.backupManager = backupManager.get();
    object.authyTokenFactory = authyTokenFactory.get();
    object.comparator = comparator.get();
    object.txManager = txManager.get();
    object.oneTouchAccountCollection = oneTouchAccountCollection.get();
    object.otBridge = otBridge.get();
    object.analyticsController = analyticsController.get();
    // The superclass members are injected last, after every field declared in TokensCollection.
    supertype.injectMembers(object);
  }

}
