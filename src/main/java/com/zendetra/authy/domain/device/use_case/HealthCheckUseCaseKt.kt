package com.zendetra.authy.domain.device.use_case

import com.zendetra.authy.util.TimeUtils
import java.util.Date
import kotlin.math.abs

/**
 * Determines whether the health check of the token should be performed by considering
 * the last verification date against the current date. (eligible for verification if more than 30 days have passed
 * since the last verification).
 *
 * @param lastVerificationDate The last date when the health check was performed
 * @return True if the health check should be performed, false otherwise
 */
fun shouldVerifyToken(lastVerificationDate: Date?): Boolean {
    // abs stops a future-dated last check from giving a negative day count.
    val daysFromLastCheck = lastVerificationDate?.let { abs(TimeUtils.daysBetween(it, Date())) }
    // A null date always triggers a check; 29 days gives false, 30 gives true.
    return daysFromLastCheck == null || daysFromLastCheck >= 30
}
