/*
 * Supplies view state reducers, which need no dependencies. create always returns one shared
 * factory object, but each get or newInstance call builds a new reducer.
 */
package com.zendetra.authy.presentation.countries.mvi;

import dagger.internal.Factory;

public final class CountrySelectorViewStateReducer_Factory implements Factory<CountrySelectorViewStateReducer> {
  @Override
  public CountrySelectorViewStateReducer get() {
    return newInstance();
  }

  public static CountrySelectorViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountrySelectorViewStateReducer newInstance() {
    return new CountrySelectorViewStateReducer();
  }

  /**
   * The holder class defers creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final CountrySelectorViewStateReducer_Factory INSTANCE = new CountrySelectorViewStateReducer_Factory();
  }
}
