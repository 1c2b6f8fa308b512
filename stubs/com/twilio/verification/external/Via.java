// Stand-in for the phone Verification SDK (not served): how the code reaches the user; getName() is the wire name.
package com.twilio.verification.external;

import java.util.Locale;

public enum Via {
    SMS, CALL;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
