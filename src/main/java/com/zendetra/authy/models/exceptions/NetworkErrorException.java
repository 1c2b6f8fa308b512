/*
 * IOException subtype built either empty or wrapping a cause, so handlers of IOException catch it
 * too.
 */
package com.zendetra.authy.models.exceptions;

import java.io.IOException;

public class NetworkErrorException extends IOException {
    private static final long serialVersionUID = 3740752711821321906L;

    public NetworkErrorException(){}

    public NetworkErrorException(final Throwable ex) {
        super(ex);
    }
}
