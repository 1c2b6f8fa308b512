/*
 * Package-private checked exception that only wraps another Throwable as its cause.
 */
package com.zendetra.authy.exceptions;

class SSLException extends Exception {

    private static final long serialVersionUID = 9058186150308699120L;

    public SSLException(Throwable throwable) {
        super(throwable);
    }

}
