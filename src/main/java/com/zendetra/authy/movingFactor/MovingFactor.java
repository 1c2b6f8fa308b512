/*
 * Keeps an offset between a server-supplied moving factor and one derived from the local clock,
 * and applies it when producing the moving factor used for codes. The offset is a single static
 * field shared by all callers: calculateAndSetMovingFactorCorrection writes it and getMovingFactor
 * reads it. Until the first write it is zero, so the uncorrected local value is returned.
 */
package com.zendetra.authy.movingFactor;

import com.zendetra.authy.util.Logger;
import com.zendetra.authy.util.Utility;

/**
 * Responsible for all the moving factor tasks.
 */
public class MovingFactor {

    private static int _movingFactorCorrection = 0;
    private static int MOVING_FACTOR_CORRECTION_SIGNIFICANT = 18;

    /**
     * @return whether a correction is significant, i.e. larger than MOVING_FACTOR_CORRECTION_SIGNIFICANT
     */
	public static boolean calculateAndSetMovingFactorCorrection( long networkMovingFactor ) {

        long current_time = System.currentTimeMillis();
        long localMovingFactor = getLocalMovingFactor( current_time );
        // The sign of the server value is dropped, so -123456800 is handled as 123456800.
        long movingFactor = Math.abs( networkMovingFactor );
        _movingFactorCorrection = calculateDifferenceInMovingFactors( movingFactor, localMovingFactor );

        Logger.log("Time Correction: " + _movingFactorCorrection + " NetworkMovingFactor: " + movingFactor +
            " LocalMovingFactor: " + localMovingFactor);

        // Example: a network value of 123456800 and a local value of 123456780 give a correction
        // of 20, which exceeds 18, so the result is true. A correction of -18 gives false.
        return Math.abs(_movingFactorCorrection) > MOVING_FACTOR_CORRECTION_SIGNIFICANT;
    }

    public static int getMovingFactor() {
        long current_time = System.currentTimeMillis();
        long localMovingFactor = getLocalMovingFactor( current_time );
        int movingFactor = addCorrectionToMovingFactor( localMovingFactor );

        return movingFactor;
    }

    private static long getLocalMovingFactor( long current_time ) {
        // Takes the first 9 digits of the current time
        long localMovingFactor = Utility.getFirstNDigits( current_time, 9 );

        return localMovingFactor;
    }

    private static int addCorrectionToMovingFactor( Long movingFactor ) {
        int communicationMovingFactor = (int) ( movingFactor + _movingFactorCorrection );

        return communicationMovingFactor;
    }

    private static int calculateDifferenceInMovingFactors(long networkMovingFactor, long localMovingFactor ) {
        int timeCorrection = (int) ( networkMovingFactor - localMovingFactor );

        return timeCorrection;
    }
}
