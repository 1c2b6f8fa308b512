/*
 * Sets the viewModelFactory field of an existing DeviceInvalidationActivity from a
 * ViewModelProvider.Factory provider. injectMembers pulls one value from the provider on each call
 * and passes it to injectViewModelFactory, which assigns the field directly. Calling injectMembers
 * again overwrites the earlier value.
 */
package com.zendetra.authy.presentation.device_invalidation.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInvalidationActivity_MembersInjector implements MembersInjector<DeviceInvalidationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceInvalidationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceInvalidationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceInvalidationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceInvalidationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes. That field must stay
   * non-private for the assignment below to compile from this class.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationActivity.viewModelFactory")
  public static void injectViewModelFactory(DeviceInvalidationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
