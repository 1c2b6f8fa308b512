/*
 * Dagger factory for PostNotificationsPermission: get() resolves a PermissionsHelper from its
 * provider and passes it to newInstance, which calls the constructor. The static create builds a
 * factory around the provider, so each get() returns a new permission object.
 */
package com.zendetra.authy.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostNotificationsPermission_Factory implements Factory<PostNotificationsPermission> {
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  public PostNotificationsPermission_Factory(
      Provider<PermissionsHelper> permissionsHelperProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
  }

  @Override
  public PostNotificationsPermission get() {
    // The provider is consulted on every call, so whether helpers are shared depends on how it is
    // scoped.
    return newInstance(permissionsHelperProvider.get());
  }

  public static PostNotificationsPermission_Factory create(
      Provider<PermissionsHelper> permissionsHelperProvider) {
    return new PostNotificationsPermission_Factory(permissionsHelperProvider);
  }

  public static PostNotificationsPermission newInstance(PermissionsHelper permissionsHelper) {
    return new PostNotificationsPermission(permissionsHelper);
  }
}
