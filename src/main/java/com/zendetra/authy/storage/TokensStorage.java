/*
 * Narrows the collection storage contract to Token. Saving and loading report through callbacks,
 * and loadSync returns the collection directly.
 */
package com.zendetra.authy.storage;

import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.tokens.Token;

import java.util.Collection;

public interface TokensStorage extends StorableCollection.CollectionStorage<Token> {
    @Override
    void save(StorableCollection<Token> tokens, StorableCollection.Callback<Void> callback);

    @Override
    void load(StorableCollection.Callback<Collection<Token>> callback);

    @Override
    Collection<Token> loadSync();
}
