/*
 * Loads one verification challenge, shows a countdown while it is pending, and sends the user's
 * approve or deny decision, publishing everything through a single ChallengeUiState flow.
 * getChallenge first looks up the verify token by factorSid, keeps its name, then switches to the
 * challenge flow and maps each result into the state. For a pending challenge, the collector stays
 * suspended on a countdown that refreshes expirationDate on each tick and reloads the challenge
 * when the countdown ends normally. updateChallenge reuses the sids stored by getChallenge, so
 * getChallenge must be called first.
 */
package com.zendetra.authy.presentation.verify_token_challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.authy.R
import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase
import com.zendetra.common.utils.Countdown
import com.zendetra.common.utils.DateUtil
import com.zendetra.common.utils.Result
import com.zendetra.common.utils.asResult
import com.zendetra.common.utils.secondsDiff
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase
import com.zendetra.domain.verify_token.challenge.GetChallengeUseCase
import com.zendetra.domain.verify_token.challenge.UpdateChallengeUseCase
import com.zendetra.domain.verify_token.model.ChallengeDomainModel
import com.zendetra.domain.verify_token.model.ChallengeStatus as DomainChallengeStatus
import com.zendetra.domain.verify_token.token.GetVerifyTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyTokenChallengeViewModel @Inject constructor(
    private val getVerifyTokenUseCase: GetVerifyTokenUseCase,
    private val getChallengeUseCase: GetChallengeUseCase,
    private val updateChallengeUseCase: UpdateChallengeUseCase,
    private val getCorrectedCurrentTimeUseCase: GetCorrectedCurrentTimeUseCase,
    private val deviceTimeCorrectionUseCase: DeviceTimeCorrectionUseCase,
    private val countdown: Countdown
) : ViewModel() {
    /**
     * The screen starts in the loading state with no challenge, error or countdown until the first
     * result arrives.
     */
    private val _challengeUiState = MutableStateFlow(
        ChallengeUiState(
            challenge = null,
            isLoading = true,
            updated = false,
            error = null,
            expirationDate = null
        )
    )

    val challengeUiState = _challengeUiState.asStateFlow()
    /**
     * These ids stay empty until getChallenge(String, String) sets them; updateChallenge and the
     * private getChallenge read them at call time.
     */
    private var challengeSid: String = ""
    private var factorSid: String = ""
    /**
     * Set from the verify token and used as the label for every mapped challenge, including
     * results of updateChallenge; it stays blank if the token never arrived.
     */
    private var verifyTokenName: String = ""
    /**
     * Holds only the most recent load job, so updateChallenge can cancel it and stop its
     * countdown.
     */
    private var challengeJob: Job? = null

    init {
        viewModelScope.launch {
            // Runs at the same time as loading, and nothing here waits for it to finish.
            deviceTimeCorrectionUseCase.syncDeviceTime()
        }
    }

    /**
     * Saves the ids for later calls, then launches a job that collects token and challenge results
     * and turns Loading, Success and Error into state updates.
     */
    fun getChallenge(challengeSid: String, factorSid: String) {
        this.factorSid = factorSid
        this.challengeSid = challengeSid
        challengeJob = viewModelScope.launch {
            getVerifyTokenUseCase(factorSid)
                .flatMapMerge {
                    if (it != null) {
                        verifyTokenName = it.name
                        getChallenge()
                    } else {
                        emitError()
                        emptyFlow()
                    }
                }.asResult()
                .collect {
                    when (it) {
                        is Result.Success -> {
                            _challengeUiState.emit(
                                _challengeUiState.value.copy(
                                    challenge =
                                    it.data.asChallengePresentationModel(verifyTokenName),
                                    isLoading = false,
                                    error = null,
                                    expirationDate = null
                                )
                            )
                            // Challenges that are not pending keep the null expirationDate set
                            // just above, so no countdown is shown for them.
                            if (it.data.status == DomainChallengeStatus.PENDING) {
                                // This suspends until the countdown finishes, so later challenge
                                // emissions wait in this collector.
                                emitExpirationTime(it.data.expirationDate)
                            }
                        }

                        is Result.Loading -> {
                            emitLoading()
                        }

                        is Result.Error -> {
                            emitError()
                        }
                    }
                }
        }
    }

    /**
     * Measures the remaining seconds against the corrected current time, so the countdown does not
     * depend on the raw device clock.
     */
    private suspend fun emitExpirationTime(expirationDate: Date) {
        val time =
            expirationDate.secondsDiff(
                Date(
                    getCorrectedCurrentTimeUseCase()
                )
            )
        // Collecting the countdown suspends the outer collect until it finishes. onCompletion also
        // runs on cancellation or failure; except on cancellation, it reloads the challenge so the
        // screen shows the status after expiry.
        countdown.initTimer(time)
            .onCompletion {
                // Reload the challenge once the countdown ends
                if (it !is CancellationException) {
                    // This launches a new job and overwrites challengeJob, so a later
                    // updateChallenge cancels the reload, not the finished job.
                    getChallenge(challengeSid, factorSid)
                }
            }
            .collect { timer ->
                _challengeUiState.emit(
                    _challengeUiState.value.copy(
                        expirationDate = DateUtil.convertSecondsToTimeUnit(timer)
                    )
                )
            }
    }

    /**
     * Reads challengeSid and factorSid when called, so it always uses the values from the latest
     * getChallenge.
     */
    private fun getChallenge(): Flow<ChallengeDomainModel> =
        getChallengeUseCase(challengeSid, factorSid)

    fun updateChallenge(challengeStatus: ChallengeStatus) {
        viewModelScope.launch {
            // Any status other than APPROVED is sent as DENIED.
            val status =
                if (challengeStatus == ChallengeStatus.APPROVED) DomainChallengeStatus.APPROVED else DomainChallengeStatus.DENIED

            // After the update, the challenge is fetched again so the state shows its new status.
            updateChallengeUseCase(challengeSid, factorSid, status).flatMapMerge {
                getChallenge()
            }.asResult().collect {
                when (it) {
                    is Result.Success -> {
                        // Cancelling ends the countdown with a CancellationException, so its
                        // onCompletion does not reload the challenge.
                        challengeJob?.cancel()
                        _challengeUiState.emit(
                            _challengeUiState.value.copy(
                                challenge =
                                it.data.asChallengePresentationModel(
                                    verifyTokenName
                                ),
                                isLoading = false,
                                updated = true,
                                error = null,
                                expirationDate = null
                            )
                        )
                    }

                    is Result.Loading -> {
                        emitLoading()
                    }

                    is Result.Error -> {
                        emitError()
                    }
                }
            }

        }
    }

    /**
     * Keeps the current challenge and countdown, clears any error, and sets only the loading flag.
     */
    private suspend fun emitLoading() {
        _challengeUiState.emit(
            _challengeUiState.value.copy(
                isLoading = true,
                error = null
            )
        )
    }

    /**
     * The error is a string resource id, and the existing challenge stays in the state.
     */
    private suspend fun emitError() {
        _challengeUiState.emit(
            _challengeUiState.value.copy(
                isLoading = false,
                error = R.string.hit___error_processing
            )
        )
    }
}
