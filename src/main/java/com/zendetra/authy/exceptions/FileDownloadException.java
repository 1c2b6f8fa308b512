/*
 * Checked exception that carries only a text message, passed straight to Exception.
 */
package com.zendetra.authy.exceptions;

public class FileDownloadException extends Exception {

    private static final long serialVersionUID = -8754714708117783689L;

    public FileDownloadException(String s) {
        super(s);
    }
}
