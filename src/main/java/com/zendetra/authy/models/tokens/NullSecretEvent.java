/*
 * Event with no data; only its type tells it apart.
 */
package com.zendetra.authy.models.tokens;

public class NullSecretEvent{

    public NullSecretEvent(){

    }
}
