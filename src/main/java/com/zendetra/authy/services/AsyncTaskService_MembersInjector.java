/*
 * Sets the bus field of an AsyncTaskService from a stored Provider, fetching a value on each
 * injectMembers call; the static injectBus is public so injectors of subclasses can set the
 * inherited field too.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsyncTaskService_MembersInjector<T>
  implements MembersInjector<AsyncTaskService<T>> {
  private final Provider<Bus> busProvider;

  public AsyncTaskService_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static <T> MembersInjector<AsyncTaskService<T>> create(Provider<Bus> busProvider) {
    return new AsyncTaskService_MembersInjector<T>(busProvider);
  }

  @Override
  public void injectMembers(AsyncTaskService<T> instance) {
    injectBus(instance, busProvider.get());
  }

  public static <T> void injectBus(AsyncTaskService<T> instance, Bus bus) {
    // Writes the field directly, so the field must stay non-private and this class must stay in
    // its package.
    instance.bus = bus;
  }
}
