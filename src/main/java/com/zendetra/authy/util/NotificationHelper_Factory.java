/*
 * Dagger factory that builds a NotificationHelper from a Context provider and a
 * NotificationManager provider. create only stores the two providers. Each get call pulls a value
 * from both and passes them to newInstance, which calls the constructor directly. Whether
 * instances are shared therefore depends on how the providers are scoped.
 */
package com.zendetra.authy.util;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationHelper_Factory create(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelper_Factory(contextProvider, notificationManagerProvider);
  }

  public static NotificationHelper newInstance(Context context, NotificationManager notificationManager) {
    return new NotificationHelper(context, notificationManager);
  }
}
