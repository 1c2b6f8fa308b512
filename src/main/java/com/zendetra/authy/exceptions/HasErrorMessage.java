/*
 * Contract for any type that can hand back a readable error message string.
 */
package com.zendetra.authy.exceptions;

public interface HasErrorMessage {

    public abstract String getErrorMessage();

}
