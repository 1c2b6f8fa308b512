/*
 * Mirrors five JDK time units in an app enum. Each constant holds its JDK counterpart and forwards
 * every conversion to it, so results follow the JDK rules: fractions truncate toward zero, and
 * overflow clamps to Long.MAX_VALUE or Long.MIN_VALUE.
 */
package com.zendetra.authy.util;

/**
 * The time units the app converts between; each delegates to the JDK unit of the same name.
 */
public enum TimeUnit {
    MILLISECONDS(java.util.concurrent.TimeUnit.MILLISECONDS),
    SECONDS(java.util.concurrent.TimeUnit.SECONDS),
    MINUTES(java.util.concurrent.TimeUnit.MINUTES),
    HOURS(java.util.concurrent.TimeUnit.HOURS),
    DAYS(java.util.concurrent.TimeUnit.DAYS);

    private final java.util.concurrent.TimeUnit unit;

    TimeUnit(java.util.concurrent.TimeUnit unit) {
        this.unit = unit;
    }

    public long toMillis(long duration) {
        return unit.toMillis(duration);
    }

    public long toSeconds(long duration) {
        return unit.toSeconds(duration);
    }

    public long toMinutes(long duration) {
        return unit.toMinutes(duration);
    }

    /**
     * Converts sourceDuration, given in sourceUnit, into this unit; for example,
     * MINUTES.convert(90, SECONDS) gives 1.
     */
    public long convert(long sourceDuration, TimeUnit sourceUnit) {
        return unit.convert(sourceDuration, sourceUnit.unit);
    }
}
