/*
 * Contract for types that can supply an error message as a string.
 */
package com.zendetra.authy.models.exceptions;

public interface HasErrorMessage {
    String getErrorMessage();
}
