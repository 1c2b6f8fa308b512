// Stand-in for the phone Verification SDK (not served): a failed verification; -106 wrong code, -105 no verification in progress.
package com.twilio.verification.external;

public class VerificationException extends Exception {
    private final int code;
    private final String body;

    public VerificationException(int code, String body) {
        super(body);
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
