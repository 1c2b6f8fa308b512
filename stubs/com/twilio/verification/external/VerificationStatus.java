// Stand-in for the phone Verification SDK (not served): one status of a verification, as broadcast to the app.
package com.twilio.verification.external;

public class VerificationStatus {
    public enum State { STARTED, AWAITING_VERIFICATION, SUCCESS, ERROR }

    public static final VerificationStatus APPROVED = new VerificationStatus(State.SUCCESS, null, null);
    public static final VerificationStatus PENDING = new VerificationStatus(State.AWAITING_VERIFICATION, null, null);

    private final State state;
    private final String verificationToken;
    private final VerificationException verificationException;

    public VerificationStatus(State state, String verificationToken, VerificationException verificationException) {
        this.state = state;
        this.verificationToken = verificationToken;
        this.verificationException = verificationException;
    }

    public State getState() {
        return state;
    }

    public String getVerificationToken() {
        return verificationToken;
    }

    public VerificationException getVerificationException() {
        return verificationException;
    }
}
