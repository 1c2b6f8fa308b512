package com.zendetra.hit.exceptions;

/**
 * Wraps any exception related to crypto errors
 * @see java.security.GeneralSecurityException
 */
public class CryptoException extends Exception {
	private static final long serialVersionUID = 3448987667567284208L;

	/**
	 * Only the cause is kept, so the message and stack come from the wrapped exception.
	 */
	public CryptoException(Throwable cause) {
		super(cause);
	}

}
