/*
 * Supplies a PinActivity with a LockManager, an AppSettingsStorage and a Bus, taken from three
 * providers stored at construction. Each injectMembers call asks every provider for its value and
 * passes it to a static method of PinParentActivity_MembersInjector, in the fixed order of lock
 * manager, settings, then bus.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
    private final Provider<LockManager> lockManagerProvider;
    private final Provider<AppSettingsStorage> appSettingsStorageProvider;
    private final Provider<Bus> busProvider;

    public PinActivity_MembersInjector(Provider<LockManager> lockManagerProvider, Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
        this.lockManagerProvider = lockManagerProvider;
        this.appSettingsStorageProvider = appSettingsStorageProvider;
        this.busProvider = busProvider;
    }

    /**
     * Static factory that builds a new injector over the same three providers.
     */
    public static MembersInjector<PinActivity> create(Provider<LockManager> lockManagerProvider, Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
        return new PinActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider);
    }

    @Override
    public void injectMembers(PinActivity instance) {
        // Providers are queried here at injection time rather than in the constructor, so each
        // injection asks them again.
        PinParentActivity_MembersInjector.injectLockManager(instance, this.lockManagerProvider.get());
        PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, this.appSettingsStorageProvider.get());
        PinParentActivity_MembersInjector.injectBus(instance, this.busProvider.get());
    }
}
