/*
 * Factory for ConcreteExceptionLogger, which needs no dependencies. create returns one shared
 * factory, while get() builds a new logger on every call.
 */
package com.zendetra.authy.models.analytics.authentication;

import dagger.internal.Factory;

public final class ConcreteExceptionLogger_Factory implements Factory<ConcreteExceptionLogger> {
  @Override
  public ConcreteExceptionLogger get() {
    return newInstance();
  }

  public static ConcreteExceptionLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConcreteExceptionLogger newInstance() {
    return new ConcreteExceptionLogger();
  }

  /**
   * The holder class is initialised on the first create(), so the shared factory is built lazily
   * and exactly once.
   */
  private static final class InstanceHolder {
    private static final ConcreteExceptionLogger_Factory INSTANCE = new ConcreteExceptionLogger_Factory();
  }
}
