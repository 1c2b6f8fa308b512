/*
 * Wraps a single Token as its DataEvent payload and adds no behavior.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class TokenUploadingEvent extends DataEvent<Token>{

    public TokenUploadingEvent(Token token){
        super(token);
    }
}
