/*
 * Injects the dependencies of an AuthySyncTask through Dagger's runtime binding API. attach must
 * run first. It asks the Linker for one binding per injected field, plus one for the
 * BackgroundTask superclass, keyed by the type names shown. getDependencies reports all of these
 * as members-injection dependencies. injectMembers copies a value from each binding into the
 * matching field, then lets the superclass binding inject its own members.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.apis.SyncApi;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding injecting the members of an {@link AuthySyncTask}.
 */
public final class AuthySyncTask$$InjectAdapter extends Binding<AuthySyncTask> implements MembersInjector<AuthySyncTask> {
  private Binding<Lazy<SyncApi>> syncApi;
  private Binding<Lazy<DevicesApi>> devicesApi;
  private Binding<Lazy<DeviceIdProvider>> deviceId;
  private Binding<UserIdProvider> userIdProvider;
  private Binding<PasswordTimeStampStorage> passwordTimeStampStorage;
  private Binding<Bus> bus;
  private Binding<BackgroundTask> supertype;

  public AuthySyncTask$$InjectAdapter() {
    // The null provide key means this binding only injects the members of an existing
    // AuthySyncTask and never creates one. The false argument marks it as not a singleton.
    super(null, "members/com.zendetra.authy.tasks.AuthySyncTask", false, com.zendetra.authy.tasks.AuthySyncTask.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requesting dagger.Lazy keys gives the task Lazy wrappers, so SyncApi, DevicesApi and
    // DeviceIdProvider are obtained only when run calls get on them.
    syncApi = (Binding<Lazy<SyncApi>>) linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.api.apis.SyncApi>", AuthySyncTask.class, getClass().getClassLoader());
    devicesApi = (Binding<Lazy<DevicesApi>>) linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.api.apis.DevicesApi>", AuthySyncTask.class, getClass().getClassLoader());
    deviceId = (Binding<Lazy<DeviceIdProvider>>) linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.DeviceIdProvider>", AuthySyncTask.class, getClass().getClassLoader());
    userIdProvider = (Binding<UserIdProvider>) linker.requestBinding("com.zendetra.authy.models.UserIdProvider", AuthySyncTask.class, getClass().getClassLoader());
    passwordTimeStampStorage = (Binding<PasswordTimeStampStorage>) linker.requestBinding("com.zendetra.authy.storage.PasswordTimeStampStorage", AuthySyncTask.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AuthySyncTask.class, getClass().getClassLoader());
    // The extra arguments set mustHaveInjections to false, so the superclass binding is accepted
    // even if BackgroundTask declares no injected members.
    supertype = (Binding<BackgroundTask>) linker.requestBinding("members/com.zendetra.authy.models.api.BackgroundTask", AuthySyncTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(syncApi);
    injectMembersBindings.add(devicesApi);
    injectMembersBindings.add(deviceId);
    injectMembersBindings.add(userIdProvider);
    injectMembersBindings.add(passwordTimeStampStorage);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AuthySyncTask object) {
    object.syncApi = syncApi.get();
    object.devicesApi = devicesApi.get();
    object.deviceId = deviceId.get();
    object.userIdProvider = userIdProvider.get();
    object.passwordTimeStampStorage = passwordTimeStampStorage.get();
    object.bus = bus.get();
    // Every binding field used here is null until attach has run, so injectMembers can only be
    // called after linking.
    supertype.injectMembers(object);
  }

}
