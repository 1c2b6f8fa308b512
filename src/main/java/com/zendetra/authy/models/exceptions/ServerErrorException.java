/*
 * IOException subtype for a failed server reply, holding a numeric code, a message and a string
 * error code; isAuthenticationError tests the numeric code for 401.
 */
package com.zendetra.authy.models.exceptions;

import java.io.IOException;

public class ServerErrorException extends IOException implements HasErrorMessage {
    private static final long serialVersionUID = -6912440080111280126L;

    private final int code;
    private final String errorMessage;
    private final String errorCode;

    public ServerErrorException(int code, String errorMessage, String errorCode) {
        // For code 500 and message Timeout the base message reads "[500]Timeout" followed by a
        // newline and a space, keeping the code visible wherever getMessage is logged.
        super("[" + code + "]" + errorMessage + "\n ");
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getCode() {
        return code;
    }

    /**
     * True for code 401 (unauthorized); all other codes return false.
     */
    public boolean isAuthenticationError() {
        return code == 401;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
