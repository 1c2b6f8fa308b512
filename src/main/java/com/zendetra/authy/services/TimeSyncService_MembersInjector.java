/*
 * Sets the OkHttpClient and the Otto bus of a TimeSyncService from two stored Providers,
 * httpClient first and then bus. TimeSyncService extends SafeJobIntentService rather than
 * AsyncTaskService, so its bus is its own field, set by this class's injectBus and not by the
 * AsyncTaskService injector.
 */
package com.zendetra.authy.services;

import dagger.internal.InjectedFieldSignature;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TimeSyncService_MembersInjector implements MembersInjector<TimeSyncService> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Bus> busProvider;

  public TimeSyncService_MembersInjector(
      Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    this.httpClientProvider = httpClientProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TimeSyncService> create(
      Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    return new TimeSyncService_MembersInjector(httpClientProvider, busProvider);
  }

  @Override
  public void injectMembers(TimeSyncService instance) {
    // Each call fetches fresh values from both Providers.
    injectHttpClient(instance, httpClientProvider.get());
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.services.TimeSyncService.httpClient")
  public static void injectHttpClient(
      TimeSyncService instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.TimeSyncService.bus")
  public static void injectBus(TimeSyncService instance, Bus bus) {
    // Direct write: the field must stay non-private and in this package; a null bus is stored as
    // it is.
    instance.bus = bus;
  }
}
