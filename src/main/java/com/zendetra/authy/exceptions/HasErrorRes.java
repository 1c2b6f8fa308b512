/*
 * Contract for types that report their error message as an int value.
 */
package com.zendetra.authy.exceptions;

public interface HasErrorRes {

    public abstract int getErrorMessageRes();

}
