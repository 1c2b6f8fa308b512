/*
 * Contract for types that supply their error message as an int value.
 */
package com.zendetra.authy.models.exceptions;

public interface HasErrorRes {
    int getErrorMessageRes();
}
