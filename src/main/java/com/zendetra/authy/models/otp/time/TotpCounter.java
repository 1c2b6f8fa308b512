package com.zendetra.authy.models.otp.time;

/**
 * Turns a time in seconds since the epoch into the number of whole time steps since the epoch.
 */
public class TotpCounter {

    private final long timeStep;

    public TotpCounter(long timeStep) {
        this.timeStep = timeStep;
    }

    public long getValueAtTime(long time) {
        return Math.floorDiv(time, timeStep);
    }
}
