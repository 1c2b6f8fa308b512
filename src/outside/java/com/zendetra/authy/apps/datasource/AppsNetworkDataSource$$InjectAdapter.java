/*
 * Dagger 1 binding that builds AppsNetworkDataSource through constructor injection. attach asks
 * the Linker for a binding for each of the five constructor dependencies by fully qualified key.
 * getDependencies reports those bindings so the graph can validate and link them. get then calls
 * each binding's get to construct the instance. attach must run before get, because the binding
 * fields stay null until then.
 */
package com.zendetra.authy.apps.datasource;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppsNetworkDataSource$$InjectAdapter extends Binding<AppsNetworkDataSource> implements Provider<AppsNetworkDataSource> {
  private Binding<AppsApi> appsApi;

  private Binding<UserIdProvider> userIdProvider;

  private Binding<DeviceIdProvider> deviceIdProvider;

  private Binding<TokensCollection> tokensCollection;

  private Binding<NetworkConnectionHelper> networkConnectionHelper;

  public AppsNetworkDataSource$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; false marks the
    // binding unscoped, so each get builds a new object.
    super("com.zendetra.authy.apps.datasource.AppsNetworkDataSource", "members/com.zendetra.authy.apps.datasource.AppsNetworkDataSource", false, AppsNetworkDataSource.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names AppsNetworkDataSource.class as the requester and uses this class's loader
    // to locate the dependency's binding.
    appsApi = (Binding<AppsApi>) linker.requestBinding("com.zendetra.authy.models.api.apis.AppsApi", AppsNetworkDataSource.class, getClass().getClassLoader());
    userIdProvider = (Binding<UserIdProvider>) linker.requestBinding("com.zendetra.authy.models.UserIdProvider", AppsNetworkDataSource.class, getClass().getClassLoader());
    deviceIdProvider = (Binding<DeviceIdProvider>) linker.requestBinding("com.zendetra.authy.models.DeviceIdProvider", AppsNetworkDataSource.class, getClass().getClassLoader());
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.tokens.TokensCollection", AppsNetworkDataSource.class, getClass().getClassLoader());
    networkConnectionHelper = (Binding<NetworkConnectionHelper>) linker.requestBinding("com.zendetra.authy.util.NetworkConnectionHelper", AppsNetworkDataSource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appsApi);
    getBindings.add(userIdProvider);
    getBindings.add(deviceIdProvider);
    getBindings.add(tokensCollection);
    getBindings.add(networkConnectionHelper);
  }

  @Override
  public AppsNetworkDataSource get() {
    // Argument order must match the AppsNetworkDataSource constructor: api, user id provider,
    // device id provider, tokens collection, then the network helper.
    return new AppsNetworkDataSource(appsApi.get(), userIdProvider.get(), deviceIdProvider.get(), tokensCollection.get(), networkConnectionHelper.get());
  }
}
