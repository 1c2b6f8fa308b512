/*
 * Carries the outcome of token encryption; with a null payload, isSuccessful throws
 * NullPointerException on unboxing.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class EncryptionResultEvent extends DataEvent<Boolean>{

    public EncryptionResultEvent(Boolean encrypted){
        super(encrypted);
    }

    public boolean isSuccessful(){
        return getData();
    }


}
