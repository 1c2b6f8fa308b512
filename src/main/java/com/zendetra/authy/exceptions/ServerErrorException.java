/*
 * Checked exception for an unsuccessful server reply, keeping the status code and the server's
 * message apart from the combined text. That text reads "[code]message", then a newline, a space
 * and the URL; isAuthenticationError is true only for codes 401 and 403.
 */
package com.zendetra.authy.exceptions;

public class ServerErrorException extends Exception implements HasErrorMessage {

    private static final long serialVersionUID = -6912440080111280126L;

    private final String errorMessage;

    private final int code;

    public ServerErrorException(String url, int code, String errorMessage) {
        super("[" + code + "]" + errorMessage + "\n " + url);
        this.errorMessage = errorMessage;
        this.code = code;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isAuthenticationError() {
        return code == 401 || code == 403;
    }
}
