/*
 * Supplies SortTokensUseCaseImpl objects to Dagger. create and the constructor only capture the
 * SortByPosition provider. That provider is queried on each get call, and its value goes to
 * newInstance, which constructs a new SortTokensUseCaseImpl.
 */
package com.zendetra.authy.domain.tokens;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortTokensUseCaseImpl_Factory implements Factory<SortTokensUseCaseImpl> {
  private final Provider<SortByPosition> sortByPositionProvider;

  public SortTokensUseCaseImpl_Factory(Provider<SortByPosition> sortByPositionProvider) {
    this.sortByPositionProvider = sortByPositionProvider;
  }

  @Override
  public SortTokensUseCaseImpl get() {
    return newInstance(sortByPositionProvider.get());
  }

  public static SortTokensUseCaseImpl_Factory create(
      Provider<SortByPosition> sortByPositionProvider) {
    return new SortTokensUseCaseImpl_Factory(sortByPositionProvider);
  }

  public static SortTokensUseCaseImpl newInstance(SortByPosition sortByPosition) {
    return new SortTokensUseCaseImpl(sortByPosition);
  }
}
