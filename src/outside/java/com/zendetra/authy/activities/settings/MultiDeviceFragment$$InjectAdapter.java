/*
 * Supplies MultiDeviceFragment with its six injected dependencies through Dagger's string-keyed
 * bindings. attach resolves one binding per field by key. getDependencies reports every one of
 * them as a members-injection dependency so the graph can link and check them. injectMembers
 * copies each binding's current value into the fragment's package-visible field, and get builds a
 * new fragment and injects it, so one object serves as both provider and members injector. attach
 * must run before get or injectMembers, because the binding fields stay null until then.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.apis.AccountApi;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding Binding<T>} implementation used to inject members on {@link com.zendetra.authy.activities.settings.MultiDeviceFragment}.
 */
public final class MultiDeviceFragment$$InjectAdapter extends Binding<MultiDeviceFragment> implements Provider<MultiDeviceFragment>, MembersInjector<MultiDeviceFragment> {
  private Binding<DevicesCollection> devicesCollection;
  private Binding<UserIdProvider> userIdStorage;
  private Binding<Lazy<DeviceIdProvider>> deviceIdProvider;
  private Binding<AccountApi> userApi;
  private Binding<DevicesApi> devicesApi;
  private Binding<Bus> bus;

  public MultiDeviceFragment$$InjectAdapter() {
    // The first key lets the fragment be requested as a dependency, and the members/ key lets an
    // existing instance be injected. false marks it as not a singleton, so every get() builds a
    // new fragment.
    super("com.zendetra.authy.activities.settings.MultiDeviceFragment", "members/com.zendetra.authy.activities.settings.MultiDeviceFragment", false, MultiDeviceFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    devicesCollection = (Binding<DevicesCollection>) linker.requestBinding("com.zendetra.authy.models.DevicesCollection", MultiDeviceFragment.class, getClass().getClassLoader());
    userIdStorage = (Binding<UserIdProvider>) linker.requestBinding("com.zendetra.authy.models.UserIdProvider", MultiDeviceFragment.class, getClass().getClassLoader());
    // The key names a Lazy wrapper. The fragment receives the wrapper, and the DeviceIdProvider
    // itself is only obtained when the fragment calls get() on it.
    deviceIdProvider = (Binding<Lazy<DeviceIdProvider>>) linker.requestBinding("dagger.Lazy<com.zendetra.authy.models.DeviceIdProvider>", MultiDeviceFragment.class, getClass().getClassLoader());
    userApi = (Binding<AccountApi>) linker.requestBinding("com.zendetra.authy.models.api.apis.AccountApi", MultiDeviceFragment.class, getClass().getClassLoader());
    devicesApi = (Binding<DevicesApi>) linker.requestBinding("com.zendetra.authy.models.api.apis.DevicesApi", MultiDeviceFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MultiDeviceFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into the get set, because the fragment's
    // constructor takes no arguments.
    injectMembersBindings.add(devicesCollection);
    injectMembersBindings.add(userIdStorage);
    injectMembersBindings.add(deviceIdProvider);
    injectMembersBindings.add(userApi);
    injectMembersBindings.add(devicesApi);
    injectMembersBindings.add(bus);
  }

  @Override
  public MultiDeviceFragment get() {
    MultiDeviceFragment result = new MultiDeviceFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MultiDeviceFragment object) {
    object.devicesCollection = devicesCollection.get();
    object.userIdStorage = userIdStorage.get();
    object.deviceIdProvider = deviceIdProvider.get();
    object.userApi = userApi.get();
    object.devicesApi = devicesApi.get();
    object.bus = bus.get();
  }
}
