/*
 * Change event for a TokensCollection; it hands the collection to the base ModelChangedEvent.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.BaseCollection;

public class TokensModifiedEvent extends BaseCollection.ModelChangedEvent<Token, BaseCollection<Token>> {

    public TokensModifiedEvent(TokensCollection collection) {
        super(collection);
    }

}
