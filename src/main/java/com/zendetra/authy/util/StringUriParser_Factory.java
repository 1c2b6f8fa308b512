package com.zendetra.authy.util;

import dagger.internal.Factory;

/**
 * Dagger factory for StringUriParser, which takes no dependencies. get() builds a new parser each
 * time, while create hands back one shared factory.
 */
public final class StringUriParser_Factory implements Factory<StringUriParser> {
  @Override
  public StringUriParser get() {
    return newInstance();
  }

  public static StringUriParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StringUriParser newInstance() {
    return new StringUriParser();
  }

  /**
   * The holder class is loaded only on first use, which gives a lazily created, single factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final StringUriParser_Factory INSTANCE = new StringUriParser_Factory();
  }
}
