/*
 * Creates AuthyMainActivity instances and fills their injected fields as part of Dagger's runtime
 * object graph. attach must run first: it resolves each dependency key through the Linker into a
 * Binding and stores it in a field. getDependencies then reports those bindings so the graph can
 * link and check them. injectMembers takes a value from each binding, assigns it to the matching
 * activity field, and finally hands the object to the superclass binding so SidemenuActivity's own
 * fields are filled. get builds a fresh activity with the no-arg constructor and injects it the
 * same way.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.otp.time.TotpClock;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.squareup.otto.Bus;
import com.suse.android.sidemenu.SidemenuActivity;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link AuthyMainActivity} with member
 * injections.
 */
public final class AuthyMainActivity$$InjectAdapter
        extends Binding<AuthyMainActivity>
        implements Provider<AuthyMainActivity>, MembersInjector<AuthyMainActivity> {
    /**
     * Each binding field is null until attach runs, so getDependencies and injectMembers depend on
     * attach having been called first.
     */
    private Binding<Bus> bus;
    private Binding<PasswordTimeStampStorage> timestampStorage;
    private Binding<BackupManager> backupManager;
    private Binding<UserIdProvider> userIdStorage;
    private Binding<UserInfoStorage> userInfoStorage;
    private Binding<SyncPasswordStorage> syncPasswordStorage;
    private Binding<AppSettingsStorage> appSettingsStorage;
    private Binding<TokensCollection> tokensCollection;
    private Binding<TotpClock> clock;
    /**
     * This binding yields a Lazy wrapper rather than the provider itself, so the activity creates
     * the DeviceIdProvider only when it calls get on the wrapper.
     */
    private Binding<Lazy<DeviceIdProvider>> deviceIdProvider;
    /**
     * Binding for the superclass's injectable members; it is requested under a "members/" key, so
     * it injects fields rather than constructing a SidemenuActivity.
     */
    private Binding<SidemenuActivity> supertype;

    public AuthyMainActivity$$InjectAdapter() {
        // Passes the class name as the provide key, the same name prefixed with "members/" as the
        // members key, false so the binding is not a singleton, and the activity class.
        super("com.zendetra.authy.activities.AuthyMainActivity", "members/com.zendetra.authy.activities.AuthyMainActivity", false, AuthyMainActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names that must match the types the graph binds;
        // AuthyMainActivity.class is passed as the class that needs each dependency.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AuthyMainActivity.class, getClass().getClassLoader());
        timestampStorage = (Binding<PasswordTimeStampStorage>) linker.requestBinding("com.zendetra.authy.storage.PasswordTimeStampStorage", AuthyMainActivity.class, getClass().getClassLoader());
        backupManager = (Binding<BackupManager>) linker.requestBinding("com.zendetra.authy.models.BackupManager", AuthyMainActivity.class, getClass().getClassLoader());
        userIdStorage = (Binding<UserIdProvider>) linker.requestBinding("com.zendetra.authy.models.UserIdProvider", AuthyMainActivity.class, getClass().getClassLoader());
        userInfoStorage = (Binding<UserInfoStorage>) linker.requestBinding("com.zendetra.authy.storage.UserInfoStorage", AuthyMainActivity.class, getClass().getClassLoader());
        syncPasswordStorage = (Binding<SyncPasswordStorage>) linker.requestBinding("com.zendetra.authy.storage.SyncPasswordStorage", AuthyMainActivity.class, getClass().getClassLoader());
        appSettingsStorage = (Binding<AppSettingsStorage>) linker.requestBinding("com.zendetra.authy.storage.AppSettingsStorage", AuthyMainActivity.class, getClass().getClassLoader());
        tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", AuthyMainActivity.class, getClass().getClassLoader());
        clock = (Binding<TotpClock>) linker.requestBinding("com.zendetra.authy.models.otp.time.TotpClock", AuthyMainActivity.class, getClass().getClassLoader());
        // The key embeds the generic type, so the linker returns a binding that wraps the
        // DeviceIdProvider binding in a Lazy.
        deviceIdProvider = (Binding<Lazy<DeviceIdProvider>>) linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.DeviceIdProvider>", AuthyMainActivity.class, getClass().getClassLoader());
        // Unlike the other requests, this one passes two extra flags and a "members/" key, asking
        // only for field injection of the superclass.
        supertype = (Binding<SidemenuActivity>) linker.requestBinding("members/com.suse.android.sidemenu.SidemenuActivity", AuthyMainActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the set of dependencies of this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, because the
        // activity's constructor takes no arguments and only its fields need values.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(timestampStorage);
        injectMembersBindings.add(backupManager);
        injectMembersBindings.add(userIdStorage);
        injectMembersBindings.add(userInfoStorage);
        injectMembersBindings.add(syncPasswordStorage);
        injectMembersBindings.add(appSettingsStorage);
        injectMembersBindings.add(tokensCollection);
        injectMembersBindings.add(clock);
        injectMembersBindings.add(deviceIdProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AuthyMainActivity get() {
        // The activity is built with its public no-arg constructor, then all fields are filled
        // before it is returned.
        AuthyMainActivity result = new AuthyMainActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@literal @}Inject annotated fields in the given object.
     */
    @Override
    public void injectMembers(AuthyMainActivity object) {
        // These direct assignments work only because the target fields are package-private in
        // AuthyMainActivity; making them private would break this adapter.
        object.bus = bus.get();
        object.timestampStorage = timestampStorage.get();
        object.backupManager = backupManager.get();
        object.userIdStorage = userIdStorage.get();
        object.userInfoStorage = userInfoStorage.get();
        object.syncPasswordStorage = syncPasswordStorage.get();
        object.appSettingsStorage = appSettingsStorage.get();
        object.tokensCollection = tokensCollection.get();
        object.clock = clock.get();
        object.deviceIdProvider = deviceIdProvider.get();
        // Superclass fields are injected after the subclass's own fields.
        supertype.injectMembers(object);
    }
}
