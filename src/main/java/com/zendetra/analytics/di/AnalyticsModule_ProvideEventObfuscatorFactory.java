package com.zendetra.analytics.di;

import com.zendetra.analytics.sender.EventObfuscator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideEventObfuscatorFactory implements Factory<EventObfuscator> {
  @Override
  public EventObfuscator get() {
    return provideEventObfuscator();
  }

  public static AnalyticsModule_ProvideEventObfuscatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventObfuscator provideEventObfuscator() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideEventObfuscator());
  }

  /**
   * The holder class defers building the shared factory until create is first called. Class
   * initialization runs only once, even when the first calls arrive concurrently.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideEventObfuscatorFactory INSTANCE = new AnalyticsModule_ProvideEventObfuscatorFactory();
  }
}
