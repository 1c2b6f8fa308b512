/*
 * Supplies the TransactionManager to the dependency graph by delegating to
 * PushAuthenticationModule.providesAccountsCollection. The constructor stores the module and five
 * providers. get resolves each provider in parameter order and hands the values to the static
 * method, which calls the module and applies Dagger's not-null check. Nothing is cached here, so
 * each get call runs the module method, which builds another TransactionManagerImpl.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidesAccountsCollectionFactory
    implements Factory<TransactionManager> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  /**
   * Holds a Provider of DeviceIdProvider, not the device ID source itself. get calls .get() on it
   * to obtain that source.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<OneTouch> oneTouchProvider;

  public PushAuthenticationModule_ProvidesAccountsCollectionFactory(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<OneTouch> oneTouchProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.oneTouchProvider = oneTouchProvider;
  }

  /**
   * Providers are resolved in the argument order context, bus, account collection, device ID
   * source, OneTouch. Any provider that builds its value on demand therefore runs in that
   * sequence.
   */
  @Override
  public TransactionManager get() {
    return providesAccountsCollection(
        module,
        contextProvider.get(),
        busProvider.get(),
        oneTouchAccountCollectionProvider.get(),
        deviceIdProvider.get(),
        oneTouchProvider.get());
  }

  /**
   * Static shortcut for the constructor with the same six arguments.
   */
  public static PushAuthenticationModule_ProvidesAccountsCollectionFactory create(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<OneTouch> oneTouchProvider) {
    return new PushAuthenticationModule_ProvidesAccountsCollectionFactory(
        module,
        contextProvider,
        busProvider,
        oneTouchAccountCollectionProvider,
        deviceIdProvider,
        oneTouchProvider);
  }

  /**
   * Can be called without a factory instance, for example to build a TransactionManager from
   * dependencies that are already resolved. The argument order matches the module method exactly.
   */
  public static TransactionManager providesAccountsCollection(
      PushAuthenticationModule instance,
      Context context,
      Bus bus,
      OneTouchAccountCollection accountCollection,
      DeviceIdProvider deviceIdProvider,
      OneTouch oneTouch) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesAccountsCollection(
            context, bus, accountCollection, deviceIdProvider, oneTouch));
  }
}
