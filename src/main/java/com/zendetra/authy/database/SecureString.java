/*
 * Holds a string and returns it unchanged from toString.
 */
package com.zendetra.authy.database;

public class SecureString {
    private String value;

    public SecureString(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
