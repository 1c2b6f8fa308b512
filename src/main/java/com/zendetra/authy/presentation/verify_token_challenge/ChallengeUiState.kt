/*
 * Challenge screen state. error holds a string resource id, and challenge, error and expiry are
 * nullable.
 */
package com.zendetra.authy.presentation.verify_token_challenge

import androidx.annotation.StringRes
import com.zendetra.common.utils.TimeUnit

data class ChallengeUiState(
    val challenge: ChallengePresentationModel?,
    val isLoading: Boolean,
    val updated: Boolean,
    @StringRes val error: Int?,
    val expirationDate: TimeUnit?,
)
