/*
 * Package-private checked exception whose only content is a wrapped cause Throwable.
 */
package com.zendetra.authy.models.exceptions;

class SSLException extends Exception {
    private static final long serialVersionUID = 9058186150308699120L;

    public SSLException(final Throwable ex) {
        super(ex);
    }
}
