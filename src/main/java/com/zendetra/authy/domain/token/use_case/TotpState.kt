/*
 * Describes what the countdown display shows at each tick: the arc angle in degrees, a progress
 * percentage, the current code and the seconds left.
 */
package com.zendetra.authy.domain.token.use_case

sealed class TotpState(
    open val circularAngle: Float,
    open val progress: Float,
    open val otp: String,
    open val secondsLeft: Int,
) {
    object Init : TotpState(
        circularAngle = 0f,
        progress = 0f,
        otp = "000000",
        secondsLeft = 0
    )

    data class Changed(
        override val circularAngle: Float,
        override val progress: Float,
        override val otp: String,
        override val secondsLeft: Int,
    ) : TotpState(
        circularAngle = circularAngle,
        progress = progress,
        otp = otp,
        secondsLeft = secondsLeft
    )

    /**
     * Marks the start of a new period, with angle and progress reset to zero and the fresh code
     * and full period carried over.
     */
    data class Restart(
        override val otp: String,
        override val secondsLeft: Int,
    ) : TotpState(
        circularAngle = 0f,
        progress = 0f,
        otp = otp,
        secondsLeft = secondsLeft
    )
}
