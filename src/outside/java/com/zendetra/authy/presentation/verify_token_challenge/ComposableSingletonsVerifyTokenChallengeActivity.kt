/*
 * Turns snackbar data into status snackbars for the token challenge screen, and builds a sample
 * screen state for preview. Each of the three snackbar lambdas reads only the message of the
 * SnackbarData it is given. The first two pass that message into a localized string resource and
 * bold the message part inside the result; the first is styled SUCCESS and the second AFFIRMATION.
 * The fourth lambda builds a ChallengeUiState holding a PENDING challenge with twenty detail pairs
 * and a time of two minutes thirty seconds. It passes that state to VerifyTokenChallengeScreen
 * with empty approve and deny handlers. No lambda keeps or shares state between calls.
 */
package com.zendetra.authy.presentation.verify_token_challenge

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.zendetra.authy.R
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy_ui_components.snackbar.SnackbarType
import com.zendetra.authy_ui_components.snackbar.StatusSnackbar
import com.zendetra.common.utils.TimeUnit

/**
 * Because each lambda is a val of an object, it is created once when the object is first used, and
 * every later read returns that same instance. The suppressed checks are class-naming rules, which
 * the backticked name with its dollar sign would otherwise trip.
 */
@Suppress("ClassName", "ktlint:standard:class-naming")
internal object `ComposableSingletons$VerifyTokenChallengeActivityKt` {
    // Snackbar shown after a challenge was approved; the message part is rendered bold
    internal val `lambda-1`: @Composable (snackbarData: SnackbarData) -> Unit = { snackbarData ->
        val messagePart = snackbarData.message
        val formattedMessage =
            buildBoldAnnotatedString(
                stringResource(R.string.challenge_approved, messagePart),
                messagePart,
            )

        StatusSnackbar(
            content = formattedMessage,
            status = SnackbarType.SUCCESS,
        )
    }

    // Snackbar shown after a challenge was denied; the message part is rendered bold
    internal val `lambda-2`: @Composable (snackbarData: SnackbarData) -> Unit = { snackbarData ->
        val messagePart = snackbarData.message
        val formattedMessage =
            buildBoldAnnotatedString(
                stringResource(R.string.challenge_denied, messagePart),
                messagePart,
            )

        StatusSnackbar(
            content = formattedMessage,
            status = SnackbarType.AFFIRMATION,
        )
    }

    /**
     * This lambda does no resource lookup and no bolding, unlike the two above it. The message is
     * wrapped unchanged in an AnnotatedString and shown with ERROR styling. Whatever text the
     * caller put in the SnackbarData is therefore displayed exactly as given.
     */
    internal val `lambda-3`: @Composable (snackbarData: SnackbarData) -> Unit = { data ->
        StatusSnackbar(
            content = AnnotatedString(data.message),
            status = SnackbarType.ERROR,
        )
    }

    // Preview content with sample challenge data
    internal val `lambda-4`: @Composable () -> Unit = {
        VerifyTokenChallengeScreen(
            state =
                ChallengeUiState(
                    challengePresentationModel =
                        ChallengePresentationModel(
                            verifyTokenSid = "verifyTokenSid",
                            verifyTokenName = "TokenName",
                            challengeSid = "challengeSid",
                            message = "This is the message",
                            details =
                                mapOf(
                                    "detail1" to "value1",
                                    "detail2" to "value2",
                                    "detail3" to "value3",
                                    "detail4" to "value4",
                                    "detail5" to "value5",
                                    "detail6" to "value6",
                                    "detail7" to "value7",
                                    "detail8" to "value8",
                                    "detail9" to "value9",
                                    "detail10" to "value10",
                                    "detail11" to "value11",
                                    "detail12" to "value12",
                                    "detail13" to "value13",
                                    "detail14" to "value14",
                                    "detail15" to "value15",
                                    "detail16" to "value16",
                                    "detail17" to "value17",
                                    "detail18" to "value18",
                                    "detail19" to "value19",
                                    "detail20" to "value20",
                                ),
                            status = ChallengeStatus.PENDING,
                            logoRes = R.drawable.ic_authy_color_logo_circle,
                        ),
                    isLoading = false,
                    askMeLater = false,
                    loading = null,
                    time =
                        TimeUnit(
                            days = 0,
                            hours = 0,
                            minutes = 2,
                            seconds = 30,
                        ),
                ),
            approveClick = {},
            denyClick = {},
        )
    }
}
