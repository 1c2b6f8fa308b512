/*
 * Dagger factory that gets a Context from its provider and asks
 * AndroidModule.providesNotificationManager for the NotificationManager system service each time
 * get is called.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesNotificationManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return providesNotificationManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesNotificationManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager providesNotificationManager(AndroidModule instance,
      Context context) {
    // getSystemService can return null for an unavailable service. In that case this check throws
    // rather than injecting null, so a missing notification service surfaces at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationManager(context));
  }
}
