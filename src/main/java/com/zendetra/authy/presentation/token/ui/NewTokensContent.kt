/*
 * Connects the token list screen to its hosting activity: each user action raised by
 * NewTokensScreen becomes calls on the activity, its view model or its intent processor, usually
 * paired with an analytics event. Both state holders are read through .value, so this composable
 * recomposes when the token list or the swipe-education state changes. Deleting takes two steps:
 * onDelete only stores the pending TokenDeletion in the shared MutableState, and
 * TokenDeletionConfirm later reads that same state to mark the token. The launching intent's
 * extras.app_id decides which token starts selected, until a token click removes that extra.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity

/**
 * Takes the activity rather than separate callbacks, so every handler reaches the view model and
 * intent through activity.
 */
@Composable
fun NewTokensContent(
    activity: NewTokensActivity,
    tokensScreenState: State<UiTokensState>,
    tokenDeletion: MutableState<TokenDeletion?>,
    swipeEducationState: State<UiSwipeEducationState>
) {
    // onCopyToClipboard copies the code first, then sets the copy state keyed by uniqueId;
    // onExpanded later clears that copy state.
    NewTokensScreen(
        onAddTokenClick = {
            activity.onAddTokenClick()
            activity.viewModel.trackAddAccountClickedEvent()
        },
        onMoreClick = { activity.onMoreClick() },
        tokensScreenState = tokensScreenState.value,
        onDecryptTokens = { activity.onDecryptTokens() },
        onCopyToClipboard = { token: TokenTileItem, otpCode: String, layoutSwitch: LayoutSwitchState ->
            activity.copyToClipboard(otpCode)
            activity.viewModel.setCopyState(token.uniqueId)
            activity.viewModel.flashHeroDetail(layoutSwitch)
            activity.viewModel.trackAccountTotpCopiedEvent(token, layoutSwitch)
        },
        onTokensLoaded = { activity.intentProcessor.processIntent(activity.intent) },
        onDelete = { token: TokenDeletion, layoutSwitch: LayoutSwitchState ->
            tokenDeletion.value = token
            activity.viewModel.trackAccountRemoveConfirmationDisplayedEvent(token.token, layoutSwitch)
        },
        onEdit = { token: TokenTileItem, layoutSwitch: LayoutSwitchState ->
            activity.viewModel.trackAccountEditEvent(token, layoutSwitch)
            val intent = EditAuthenticatorActivity.getIntent(
                activity,
                token.uniqueId
            )
            activity.startActivity(intent)
        },
        onMore = { token: TokenTileItem, layoutSwitch: LayoutSwitchState ->
            activity.viewModel.trackAccountViewRequestHistoryEvent(token, layoutSwitch)
            val oneTouchAuthenticator =
                activity.viewModel.getOneTouchForAuthyToken(token.uniqueId)
            activity.startActivity(
                TransactionsListActivity.getIntent(
                    activity,
                    oneTouchAuthenticator
                )
            )
        },
        onScan = { token: TokenTileItem ->
            val oneTouchAuthenticator =
                activity.viewModel.getOneTouchForAuthyToken(token.uniqueId)
            val hasOneTouch = oneTouchAuthenticator?.serialId
            hasOneTouch?.let {
                // Runs only when the token has a one-touch authenticator with a non-null serialId,
                // so otherwise a scan tap does nothing at all.
                activity.viewModel.trackTransactionalOtpEvent(it)
                val intent = ScanTransactionPayloadActivity.getIntent(
                    activity,
                    it
                )
                activity.startActivity(intent)
            }
        },
        onTokenClick = { token: TokenTileItem, layoutSwitch: LayoutSwitchState ->
            activity.intent.removeExtra("extras.app_id")
            // if the token is new, it is first marked as not new and the selection is tracked
            // once that is done
            if (token.isNew) {
                activity.viewModel.markTokenAsNew(token.uniqueId, false) {
                    activity.viewModel.trackAccountSelectedEvent(
                        token,
                        layoutSwitch
                    )
                }
            } else {
                // A token that is not new has no flag to clear first, so the selection is tracked
                // right away.
                activity.viewModel.trackAccountSelectedEvent(
                    token,
                    layoutSwitch
                )
            }
        },
        onTokenSearchStarted = { layoutSwitch: LayoutSwitchState ->
            activity.viewModel.trackAccountSearchStartedEvent(
                layoutSwitch
            )
        },
        onLayoutChanged = { layoutSwitch: LayoutSwitchState ->
            activity.viewModel.trackViewModeSwitch(layoutSwitch)
            activity.viewModel.setUserNewTokensViewPreferences(layoutSwitch)
        },
        showSwipeEducation = swipeEducationState.value.shouldShowSwipeEducation,
        clearSwipeEducation = {
            activity.viewModel.clearSwipeEducation()
        },
        onExpanded = {
            activity.viewModel.clearCopyState()
            activity.viewModel.stopShowingSwipeEducation()
        },
        onMove = { from, to ->
            activity.viewModel.move(from, to)
        },
        selectedToken = { tokens: List<TokenTileItem> ->
            val targetedAppId = activity.intent.getStringExtra("extras.app_id")
            if (targetedAppId == null) {
                // With no targeted app id, the first tile (index 0) is selected.
                0
            } else {
                // Picks the index of the first tile whose uniqueId matches the extra; for example
                // ids [a, b, c] with extra b give 1, and an unknown id gives 0. Because
                // onTokenClick removes this extra, later calls fall back to 0.
                tokens.firstOrNull{ it.uniqueId == targetedAppId }?.let { tokens.indexOf(it) } ?: 0
            }
        }
    )
}
