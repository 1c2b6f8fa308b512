/*
 * Dagger factory that builds an IntentHelper around the TokensCollectionAdapter its provider
 * supplies. Each get() call fetches the adapter from the provider and constructs a new
 * IntentHelper, so whether the adapter is shared depends on the provider's scope. newInstance
 * builds an IntentHelper directly from an adapter.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentHelper_Factory implements Factory<IntentHelper> {
    private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

    public IntentHelper_Factory(
            Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
        this.storageCoordinatorProvider = storageCoordinatorProvider;
    }

    @Override
    public IntentHelper get() {
        return newInstance(storageCoordinatorProvider.get());
    }

    public static IntentHelper_Factory create(
            Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
        return new IntentHelper_Factory(storageCoordinatorProvider);
    }

    public static IntentHelper newInstance(TokensCollectionAdapter storageCoordinator) {
        return new IntentHelper(storageCoordinator);
    }
}
