/*
 * Dagger factory for ApiKeyInterceptor, which needs no dependencies; create() returns one shared
 * factory, while get() and newInstance() build a new interceptor on every call.
 */
package com.zendetra.network.interceptor;

import dagger.internal.Factory;

public final class ApiKeyInterceptor_Factory implements Factory<ApiKeyInterceptor> {
  @Override
  public ApiKeyInterceptor get() {
    return newInstance();
  }

  public static ApiKeyInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiKeyInterceptor newInstance() {
    return new ApiKeyInterceptor();
  }

  private static final class InstanceHolder {
    private static final ApiKeyInterceptor_Factory INSTANCE = new ApiKeyInterceptor_Factory();
  }
}
