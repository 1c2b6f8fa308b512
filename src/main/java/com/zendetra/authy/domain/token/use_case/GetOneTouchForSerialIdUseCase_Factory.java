/*
 * Provides GetOneTouchForSerialIdUseCase on top of a OneTouchCollectionAdapter, the same
 * dependency type GetOneTouchForAuthyTokenUseCase_Factory takes. The constructor stores the
 * provider. Each get() resolves the adapter and hands it to newInstance for a fresh use case.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOneTouchForSerialIdUseCase_Factory implements Factory<GetOneTouchForSerialIdUseCase> {
  private final Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider;

  public GetOneTouchForSerialIdUseCase_Factory(
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider) {
    this.oneTouchCollectionAdapterProvider = oneTouchCollectionAdapterProvider;
  }

  @Override
  public GetOneTouchForSerialIdUseCase get() {
    // Nothing is cached; a provider failure surfaces here at injection time.
    return newInstance(oneTouchCollectionAdapterProvider.get());
  }

  public static GetOneTouchForSerialIdUseCase_Factory create(
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider) {
    return new GetOneTouchForSerialIdUseCase_Factory(oneTouchCollectionAdapterProvider);
  }

  public static GetOneTouchForSerialIdUseCase newInstance(
      OneTouchCollectionAdapter oneTouchCollectionAdapter) {
    return new GetOneTouchForSerialIdUseCase(oneTouchCollectionAdapter);
  }
}
