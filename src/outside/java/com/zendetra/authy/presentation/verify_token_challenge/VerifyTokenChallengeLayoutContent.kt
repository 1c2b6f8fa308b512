/*
 * Draws the token-challenge screen inside a ConstraintLayout scope: a loader, an optional error
 * message, and, once a challenge is loaded, its header, details and approve/deny buttons, plus two
 * snackbar hosts. Each call to invoke resets the scope and creates fresh references. It then
 * places the children using constraint objects defined elsewhere. Finally it compares the scope's
 * helpers hash code from before and after, and calls onHelpersChanged if they differ. When the
 * state is flagged as updated, a LaunchedEffect runs snackbarUpdateEffect on the approved or
 * denied host, chosen by the challenge status.
 */
package com.zendetra.authy.presentation.verify_token_challenge

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the UI state, two snackbar host states, the approve and deny callbacks, and a coroutine
 * scope for one layout pass; invoke rebuilds all children in the given scope each time it runs.
 */
class VerifyTokenChallengeLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val challengeUiState: ChallengeUiState,
    private val snackStateApproved: SnackbarHostState,
    private val snackStateDenied: SnackbarHostState,
    private val approve: () -> Unit,
    private val deny: () -> Unit,
    private val dirty: Int,
    private val coroutineScope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // Captured before reset so the final comparison can tell whether this pass changed the
        // helper definitions.
        val helpersHashCode = scope.helpersHashCode
        // Cleared first so that createRefs below hands out references for this pass rather than
        // reusing those from the previous one.
        scope.reset()
        with(scope) {
            // Six references are destructured; the one named loader constrains the error message,
            // while Loader itself gets no constraint here.
            val (headerRef, detailsRef, actionsRef, successRef, errorRef, loader) = scope.createRefs()

            Loader(challengeUiState.isLoading)

            // error holds a string resource id; when it is null, null is passed on as the message.
            HandleErrorMessage(
                errorMessage = if(challengeUiState.error != null) stringResource(challengeUiState.error) else null,
                modifier = Modifier.constrainAs(loader, errorConstraint)
            )

            // Header, details and buttons appear only when a challenge exists; the loader, the
            // error and both snackbar hosts are composed in every case.
            if (challengeUiState.challenge != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(headerRef, headerConstraint),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    HeaderSection(
                        challenge = challengeUiState.challenge,
                        expirationDate = challengeUiState.expirationDate
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(
                            detailsRef,
                            remember(headerRef, actionsRef) {
                                helperConstraint(
                                    headerRef = headerRef,
                                    actionsRef = actionsRef
                                )
                            }
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    DetailsSection(challenge = challengeUiState.challenge)
                }
                // Once the status leaves PENDING, for example after approving, the buttons fade
                // out instead of disappearing at once.
                AnimatedVisibility(
                    visible = challengeUiState.challenge.status == ChallengeStatus.PENDING,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .constrainAs(
                            actionsRef,
                            detailsConstraint
                        )
                ) {
                    ApprovalButtons(
                        approve = approve,
                        deny = deny
                    )
                }
            }


            if(challengeUiState.updated) {
                val context = LocalContext.current
                // as? yields null when the context is not an Activity, and that null is passed on
                // to snackbarUpdateEffect.
                val activity = context as? Activity
                // Only APPROVED selects the approved host; DENIED, PENDING, any other status, or a
                // null challenge all fall to the denied host.
                val snackbarState = when(challengeUiState.challenge?.status) {
                    ChallengeStatus.APPROVED -> snackStateApproved
                    else -> snackStateDenied
                }
                // Keyed on Unit, the effect starts once while updated stays true across
                // recompositions; it restarts only if this branch leaves composition and later
                // returns.
                LaunchedEffect(Unit) {
                    snackbarUpdateEffect(
                        coroutineScope = coroutineScope,
                        challengeUiState = challengeUiState,
                        activity = activity,
                        snackbarHostState = snackbarState
                    )
                }
            }
            // Both hosts are always composed so that a snackbar sent to either one can show; this
            // one uses primary colors, and the tag lets tests find it.
            SnackbarHost(
                hostState = snackStateApproved,
                modifier = Modifier
                    .testTag("snackbarApprovedTag")
                    .constrainAs(successRef, approvedSnackbarConstraint),
                snackbar = { snackbarData ->
                    Snackbar(
                        snackbarData = snackbarData,
                        backgroundColor = MaterialTheme.colors.primary,
                        contentColor = MaterialTheme.colors.onPrimary
                    )
                }
            )
            // The denied host uses error colors and has its own tag so tests can tell the two
            // results apart.
            SnackbarHost(
                hostState = snackStateDenied,
                modifier = Modifier
                    .testTag("snackbarDeniedTag")
                    .constrainAs(errorRef, deniedSnackbarConstraint),
                snackbar = { snackbarData ->
                    Snackbar(
                        snackbarData = snackbarData,
                        backgroundColor = MaterialTheme.colors.error,
                        contentColor = MaterialTheme.colors.onError
                    )
                }
            )
        }
        // Notify the layout when helper definitions changed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
