/*
 * IOException subtype with no message or cause; ExceptionHelper returns it for network-level
 * Retrofit failures.
 */
package com.zendetra.authy.exceptions;

import java.io.IOException;

public class NetworkErrorException extends IOException {

    private static final long serialVersionUID = 3740752711821321906L;

    public NetworkErrorException() {
        super();
    }

}
