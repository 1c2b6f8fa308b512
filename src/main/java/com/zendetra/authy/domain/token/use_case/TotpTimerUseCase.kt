/*
 * Turns a Totp into an endless stream of TotpState values for a countdown display. Each cycle
 * aligns to the corrected clock and generates one code. It then relays Countdown ticks as Changed
 * states, and when the countdown completes it emits a Restart with a newly generated code and
 * loops. Code generation dispatches on the Totp variant, and only authenticator seeds are checked
 * as Base32 first.
 */
package com.zendetra.authy.domain.token.use_case

import androidx.annotation.VisibleForTesting
import com.zendetra.authy.util.Base32String
import com.zendetra.common.utils.Countdown
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase
import com.zendetra.domain.totp_generator.AuthenticatorTokenTotpGeneratorUseCase
import com.zendetra.domain.totp_generator.AuthyTokenTotpGeneratorUseCase
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class TotpTimerUseCase @Inject constructor(
    private val getCorrectedCurrentTimeUseCase: GetCorrectedCurrentTimeUseCase,
    private val authyTokenTotpGeneratorUseCase: AuthyTokenTotpGeneratorUseCase,
    private val authenticatorTokenTotpGeneratorUseCase: AuthenticatorTokenTotpGeneratorUseCase,
    private val countdown: Countdown
) {

    /**
     * The flow loops over the cycle, so the stream repeats cycle after
     * cycle until the collector cancels it.
     */
    operator fun invoke(totp: Totp): Flow<TotpState> {
        // Integer division, so 20000 gives 20 and 30000 gives 30.
        val durationSeconds = totp.durationMillis / 1000
        return flow {
            while (true) {
            // The first countdown is cut short to end on the period boundary; at second 47 with a
            // 30 second period it runs 30 - 17 = 13 seconds.
            val remainingTimerSeconds = getRemainingSecondsTime(durationSeconds)
            val otp = generateTotp(totp)
            countdown.initTimer(remainingTimerSeconds.toLong(), TIMER_STEP)
                .onEach { timerSeconds ->
                    timerSeconds.toInt().let { timerMillis ->
                        val timerSecondsAux = if (timerMillis != 0) timerMillis - 1 else timerMillis
                        // Progress uses the tick minus one, so with a 30 second period a tick of
                        // 30 gives about 96.67 and a tick of 1 gives 0.
                        val progress = if (timerSeconds == 0L) 0f else {
                            ((timerSeconds-1).toFloat() / durationSeconds) * 100
                        }
                        // The angle takes the same offset: a tick of 13 becomes 12, giving 360 -
                        // 12 * 360 / 30 = 216 degrees.
                        emit(
                            TotpState.Changed(
                                circularAngle = calculateAngle(timerSecondsAux, durationSeconds),
                                progress = progress,
                                otp = otp,
                                secondsLeft = timerMillis
                            )
                        )
                    }
                }
                .onCompletion {
                    // Start new totp cicle
                    emit(
                        TotpState.Restart(
                            otp = generateTotp(totp),
                            secondsLeft = durationSeconds
                        )
                    )
                    delay(100)
                }
                .collect()
            }
        }
    }

    @VisibleForTesting
    internal fun generateTotp(totp: Totp): String {
        return when (totp) {
            is Totp.AuthyTotp -> authyTokenTotpGeneratorUseCase(totp.seed, totp.digits)
            else -> {
                // An authenticator seed that fails Base32 validation yields the fixed code
                // "000000" without calling the generator.
                if (isSeedValid(totp.seed)) {
                    authenticatorTokenTotpGeneratorUseCase(totp.seed, totp.digits)
                } else {
                    "000000"
                }
            }
        }
    }

    private fun isSeedValid(seed: String): Boolean = Base32String.isValid(seed)

    private fun getRemainingSecondsTime(interval: Int): Int {
        val calendar = Calendar.getInstance().also {
            it.timeInMillis = getCorrectedCurrentTimeUseCase()
        }
        // The second-of-minute mod the interval is 0 to interval - 1, so the result lies in 1 to
        // interval, and an exact boundary gives the full period.
        return interval.minus(calendar.get(Calendar.SECOND).mod(interval))
    }

    @VisibleForTesting
    internal fun calculateAngle(remainingTimerSeconds: Int, interval: Int): Float {
        // The angle grows as time runs out: 0 remaining gives 360, and a full interval gives 0.
        return ARC_GRADES - (remainingTimerSeconds * ARC_GRADES) / interval
    }
}
