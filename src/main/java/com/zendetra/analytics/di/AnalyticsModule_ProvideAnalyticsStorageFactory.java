package com.zendetra.analytics.di;

import com.zendetra.analytics.sender.AnalyticsStorage;
import com.zendetra.analytics.sender.EventObfuscator;
import com.zendetra.database.dao.AnalyticsEventDao;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsStorageFactory implements Factory<AnalyticsStorage> {
  private final Provider<AnalyticsEventDao> localDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventObfuscator> eventObfuscatorProvider;

  public AnalyticsModule_ProvideAnalyticsStorageFactory(
      Provider<AnalyticsEventDao> localDataSourceProvider, Provider<Gson> gsonProvider,
      Provider<EventObfuscator> eventObfuscatorProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.eventObfuscatorProvider = eventObfuscatorProvider;
  }

  @Override
  public AnalyticsStorage get() {
    return provideAnalyticsStorage(localDataSourceProvider.get(), gsonProvider.get(), eventObfuscatorProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsStorageFactory create(
      Provider<AnalyticsEventDao> localDataSourceProvider, Provider<Gson> gsonProvider,
      Provider<EventObfuscator> eventObfuscatorProvider) {
    return new AnalyticsModule_ProvideAnalyticsStorageFactory(localDataSourceProvider, gsonProvider, eventObfuscatorProvider);
  }

  public static AnalyticsStorage provideAnalyticsStorage(AnalyticsEventDao localDataSource,
      Gson gson, EventObfuscator eventObfuscator) {
    // A null from the module becomes a NullPointerException here instead of reaching the class
    // that injects the storage.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsStorage(localDataSource, gson, eventObfuscator));
  }
}
