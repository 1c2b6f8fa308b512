/*
 * Provides GetOneTouchForAuthyTokenUseCase on top of a OneTouchCollectionAdapter.
 * GetOneTouchForSerialIdUseCase_Factory takes the same adapter type, so both use cases see
 * whatever adapter that binding supplies. get() resolves the adapter on each call and passes it to
 * newInstance.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOneTouchForAuthyTokenUseCase_Factory implements Factory<GetOneTouchForAuthyTokenUseCase> {
  private final Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider;

  public GetOneTouchForAuthyTokenUseCase_Factory(
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider) {
    this.oneTouchCollectionAdapterProvider = oneTouchCollectionAdapterProvider;
  }

  @Override
  public GetOneTouchForAuthyTokenUseCase get() {
    // A new use case on every call; only the adapter can be shared, through its provider.
    return newInstance(oneTouchCollectionAdapterProvider.get());
  }

  public static GetOneTouchForAuthyTokenUseCase_Factory create(
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider) {
    return new GetOneTouchForAuthyTokenUseCase_Factory(oneTouchCollectionAdapterProvider);
  }

  public static GetOneTouchForAuthyTokenUseCase newInstance(
      OneTouchCollectionAdapter oneTouchCollectionAdapter) {
    return new GetOneTouchForAuthyTokenUseCase(oneTouchCollectionAdapter);
  }
}
