package com.zendetra.hit.exceptions;

/**
 * Thrown if the user tries to use a method which is authenticated without first 
 * loading an AuthyHit instance. Make sure you called AuthyHit.load prior to calling
 * this.
 *
 */
public class MissingAuthCodeException extends RuntimeException {

	private static final long serialVersionUID = 3852267972135251772L;

	/**
	 * Unchecked and thrown before any request is sent, so the caller gets it directly and the
	 * callback never sees it.
	 */
	public MissingAuthCodeException() {
		super("Attempted to call authenticated method but authCode is not valid. Are you sure your have loaded your AuthyHIT instance (calling the .load method)");
	}
}
