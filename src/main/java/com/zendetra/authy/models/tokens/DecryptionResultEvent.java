/*
 * Carries the outcome of token decryption; isDecryptionSuccessful unboxes the payload, so a null
 * payload throws NullPointerException.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class DecryptionResultEvent extends DataEvent<Boolean>{

    public DecryptionResultEvent(Boolean tokensDecrypted){
        super(tokensDecrypted);
    }

    public boolean isDecryptionSuccessful(){
        return getData();
    }
}
