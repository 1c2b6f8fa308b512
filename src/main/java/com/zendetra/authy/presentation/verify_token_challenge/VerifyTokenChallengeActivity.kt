/*
 * Shows a verification challenge and lets the user approve or deny it. The activity reads a
 * challenge sid and a factor sid from its launching intent and asks the view model to load that
 * challenge. It then feeds the view model's UI state into VerifyTokenChallengeScreen. Approve and
 * deny both go back through updateChallenge with a status. The screen keeps no challenge state of
 * its own, only snackbar hosts. A denied status, or a countdown that reaches zero on a pending
 * challenge, calls deny from a LaunchedEffect rather than from a tap.
 */
package com.zendetra.authy.presentation.verify_token_challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zendetra.authy.R
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.DevicePreviews
import com.zendetra.authy_ui_components.ProgressDialog
import com.zendetra.authy_ui_components.buttons.CircularButton
import com.zendetra.authy_ui_components.buttons.CircularOutlinedButton
import com.zendetra.common.utils.TimeUnit
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class VerifyTokenChallengeActivity : Hilt_VerifyTokenChallengeActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, so the state collected
     * below survives rotation.
     */
    val viewModel: VerifyTokenChallengeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AuthyComposableTheme {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, and each new state value recomposes the screen.
                VerifyTokenChallengeScreen(
                    challengeUiState = viewModel.challengeUiState.collectAsStateWithLifecycle().value,
                    approve = { viewModel.updateChallenge(ChallengeStatus.APPROVED) },
                    deny = { viewModel.updateChallenge(ChallengeStatus.DENIED) }
                )
            }
        }

        // Without both ids there is no challenge to show, so the screen closes.
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted holds this block until the activity is started; the extras are the
            // ones put by getActivityIntent.
            val challengeSid = intent.getStringExtra(EXTRA_CHALLENGE_SID)
            val factorSid = intent.getStringExtra(EXTRA_FACTOR_SID)
            // isNullOrEmpty treats a missing extra and an empty string alike.
            if (challengeSid.isNullOrEmpty() || factorSid.isNullOrEmpty())
                finish()
            else
                viewModel.getChallenge(challengeSid, factorSid)
        }
    }

    companion object {

        /**
         * Keys shared by getActivityIntent and onCreate; both sides must use the same strings.
         */
        private const val EXTRA_FACTOR_SID = "EXTRA_FACTOR_SID"
        private const val EXTRA_CHALLENGE_SID = "EXTRA_CHALLENGE_SID"

        /**
         * Builds an intent carrying both sids under the keys onCreate reads, so callers never
         * handle the keys themselves.
         */
        fun getActivityIntent(context: Context, factorSid: String, challengeSid: String): Intent =
            Intent(context, VerifyTokenChallengeActivity::class.java).apply {
                putExtra(EXTRA_FACTOR_SID, factorSid)
                putExtra(EXTRA_CHALLENGE_SID, challengeSid)
            }
    }
}

/**
 * Test tags let UI tests find each section and snackbar host by tag.
 */
const val VERIFY_TOKEN_NAME_TEST_TAG = "verifyTokenNameTag"
const val MESSAGE_TEST_TAG = "messageTag"
const val STATUS_TEST_TAG = "statusTag"
const val DETAIL_TEST_TAG = "detailTestTag"
const val BUTTONS_SECTION_TEST_TAG = "buttonSectionTag"

const val SNACKBAR_ERROR_TEST_TAG = "snackbarErrorTag"
const val SNACKBAR_DENIED_TEST_TAG = "snackbarDeniedTag"
const val SNACKBAR_APPROVED_TEST_TAG = "snackbarApprovedTag"


/**
 * Public keys holding the same strings as the companion's private ones.
 */
const val EXTRA_CHALLENGE_SID = "EXTRA_CHALLENGE_SID"
const val EXTRA_FACTOR_SID = "EXTRA_FACTOR_SID"

/**
 * Renders only from challengeUiState and forwards the two callbacks unchanged to the buttons and
 * the auto-deny effects.
 */
@Composable
fun VerifyTokenChallengeScreen(
    challengeUiState: ChallengeUiState,
    approve: () -> Unit,
    deny: () -> Unit,
) {
    // Approved and denied get separate hosts, so each keeps its own snackbar queue; remember keeps
    // both across recompositions.
    val snackbarStateApproved = remember { SnackbarHostState() }
    val snackbarStateDenied = remember { SnackbarHostState() }
    Surface {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Loader(challengeUiState.isLoading)

            // error holds a string resource id and is resolved here, so HandleErrorMessage only
            // sees text; a null id passes a null message.
            HandleErrorMessage(
                message = challengeUiState.error?.let { stringResource(it) },
                modifier = Modifier
                    .constrainAs(createRef()) {
                        // Pins the error snackbar to the bottom centre, and the padding lifts it
                        // 50 dp above the edge.
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .padding(bottom = 50.dp)
            )

            SnackbarHost(
                hostState = snackbarStateApproved,
                modifier = Modifier
                    .testTag(SNACKBAR_APPROVED_TEST_TAG)
            )
            SnackbarHost(
                hostState = snackbarStateDenied,
                modifier = Modifier
                    .testTag(SNACKBAR_DENIED_TEST_TAG)
            )
            // With no challenge, nothing but the loader and snackbars is rendered, including no
            // buttons.
            if (challengeUiState.challenge != null) {
                val challenge = challengeUiState.challenge
                // Only approved and denied get a status snackbar; a pending challenge shows none.
                if (challenge.status == ChallengeStatus.APPROVED) {
                    showApprovedSnackbar(snackbarStateApproved, challenge.verifyTokenName)
                } else if (challenge.status == ChallengeStatus.DENIED) {
                    showDeniedSnackbar(snackbarStateDenied, challenge.verifyTokenName)
                    // Waits 5000 ms before calling deny() so the denied snackbar can be seen
                    // first. The effect starts once while the challenge stays denied, not on
                    // every recomposition.
                    LaunchedEffect(Unit) {
                        delay(5000)
                        deny()
                    }
                }
                // timeUnit stays null while there is no countdown, which the header then treats as
                // having no timer.
                val timeUnit = challengeUiState.expirationDate
                // Children stack from the top in this order: header, details list, then the
                // buttons.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HeaderSection(challenge, timeUnit)

                    DetailsSection(challenge)

                    // Runs as an effect, not in a click handler. It fires only when a timer
                    // exists, days, hours, minutes and seconds are all 0, and the challenge is still
                    // PENDING.
                    if (timeUnit?.days == 0 && timeUnit.hours == 0 && timeUnit.minutes == 0 && timeUnit.seconds == 0 && challenge.status == ChallengeStatus.PENDING) {
                        LaunchedEffect(Unit) {
                            deny()
                        }
                    }

                    // The buttons are composed for every status, approved and denied included,
                    // whenever a challenge is present.
                    ButtonsSection(
                        approve = approve,
                        deny = deny
                    )
                }
            }
        }
    }
}

@Composable
private fun Loader(
    isLoading: Boolean
) {
    // ProgressDialog is composed only while loading, so it goes away as soon as isLoading turns
    // false.
    if (isLoading) {
        ProgressDialog()
    }
}

@Composable
private fun HandleErrorMessage(
    message: String?,
    modifier: Modifier
) {
    val scope = rememberCoroutineScope()
    // This host belongs to the error message alone and is separate from the two status hosts in
    // the screen.
    val snackbarState = remember { SnackbarHostState() }
    if (!message.isNullOrEmpty()) {
        // Keyed on the message, so the snackbar is shown once per distinct message while this
        // branch stays composed.
        LaunchedEffect(message) {
            // showSnackbar suspends until the snackbar is dismissed, so it runs in the remembered
            // scope, which is tied to this composable's place in the composition.
            scope.launch {
                showErrorSnackbar(
                    snackbarHostState = snackbarState,
                    message = message
                )
            }
        }
    }
    SnackbarHost(
        hostState = snackbarState,
        modifier = modifier
            .testTag(SNACKBAR_ERROR_TEST_TAG),
        snackbar = { snackbarData ->
            Snackbar(snackbarData = snackbarData)
        }
    )
}

@Composable
private fun HeaderSection(
    challenge: ChallengePresentationModel,
    timeUnit: TimeUnit?
) {
    // logo is a drawable resource id; cropping into a 64 dp circle trims any non-square image.
    val logo = painterResource(id = challenge.logo)
    Image(
        painter = logo,
        contentDescription = "verifyTokenLogo",
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )

    // Verify Token Name Section
    Text(
        modifier = Modifier
            .padding(top = 8.dp)
            .testTag(VERIFY_TOKEN_NAME_TEST_TAG),
        text = challenge.verifyTokenName,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 32.sp,
            lineHeight = 40.sp
        )
    )

    // Message Section
    Text(
        modifier = Modifier
            .padding(top = 8.dp)
            .testTag(MESSAGE_TEST_TAG),
        text = challenge.message,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 18.sp
        )
    )

    // Status Section
    val status = ChallengeStatus(
        challenge = challenge,
        timeUnit = timeUnit
    )
    // The status text may carry bold spans built by ChallengeStatus, so it is an AnnotatedString,
    // not a plain String.
    Text(
        modifier = Modifier
            .padding(top = 8.dp)
            .testTag(STATUS_TEST_TAG),
        text = status,
        style = MaterialTheme.typography.body2.copy(
            fontSize = 16.sp
        )
    )
}

@Composable
private fun ChallengeStatus(
    challenge: ChallengePresentationModel,
    timeUnit: TimeUnit?
): AnnotatedString {
    // A fixed bold word is shown unless the challenge is pending and has a timer. In that branch
    // approved and denied get their own strings, and every other case shows the expired text, a
    // pending challenge without a timer included.
    val status = if (challenge.status != ChallengeStatus.PENDING || timeUnit == null) {
        AnnotatedString(
            when (challenge.status) {
                ChallengeStatus.APPROVED -> stringResource(id = R.string.approved)
                ChallengeStatus.DENIED -> stringResource(id = R.string.denied)
                else -> stringResource(id = R.string.expired)
            },
            spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
        )
    } else {
        // Seconds are padded to two digits, so 7 becomes 07. This value is kept as is only when
        // seconds are the largest unit, and it is the tail when minutes lead.
        var time: String = if (timeUnit.seconds < 10) {
            "0" + timeUnit.seconds
        } else {
            timeUnit.seconds.toString()
        }
        val biggerUnitOfTime: String
        // The largest non-zero unit wins. Hours 1, minutes 5, seconds 30 gives 1:05 with the hour
        // abbreviation. Minutes 2, seconds 7 gives 2:07 with the minute abbreviation. Days 3 gives
        // just 3 with the day abbreviation and drops the smaller units.
        when {
            timeUnit.days > 0 -> {
                time = timeUnit.days.toString()
                biggerUnitOfTime = stringResource(id = R.string.day_abbreviation)
            }

            timeUnit.hours > 0 -> {
                val minutes: String = if (timeUnit.minutes < 10) {
                    "0" + timeUnit.minutes
                } else {
                    timeUnit.minutes.toString()
                }
                // Hours are not padded but minutes are, so 12 hours and 4 minutes reads 12:04.
                time = "${timeUnit.hours}:$minutes"
                biggerUnitOfTime = stringResource(id = R.string.hour_abbreviation)
            }

            timeUnit.minutes > 0 -> {
                // Builds on the padded seconds already in time, so 10 minutes and 0 seconds gives
                // 10:00.
                time = "${timeUnit.minutes}:$time"
                biggerUnitOfTime = stringResource(id = R.string.minute_abbreviation)
            }

            else -> {
                // Only seconds remain, so time stays the padded seconds, such as 09.
                biggerUnitOfTime = stringResource(id = R.string.second_abbreviation)
            }
        }
        // The formatted time goes both into the sentence and in as boldText, so that part of the
        // sentence is drawn bold.
        buildBoldAnnotatedString(
            message = stringResource(id = R.string.challenge_expiring_in, time, biggerUnitOfTime),
            boldText = time
        )
    }
    return status
}

@Composable
private fun DetailsSection(challenge: ChallengePresentationModel) {
    // The remembered list state keeps the scroll position across recompositions.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 32.dp)
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.background),
        state = state,
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // There is one item per map entry. DetailItem picks each entry by position, so the rows
        // follow the map's iteration order.
        items(challenge.details.count()) { index ->
            DetailItem(challenge, index)
        }
    }
}

@Composable
private fun ButtonsSection(
    approve: () -> Unit,
    deny: () -> Unit
) {
    // This column and the one below are both placed into the caller's Column, which stacks deny
    // above approve.
    Column(
        modifier = Modifier
            .testTag(BUTTONS_SECTION_TEST_TAG),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A click only calls the callback; the new status comes back later through
        // challengeUiState.
        CircularOutlinedButton(
            onClick = { deny() },
            modifier = Modifier
                .size(80.dp),
            icon = Icons.Filled.Close
        )
        Text(
            modifier = Modifier
                .padding(16.dp),
            text = stringResource(id = R.string.hit___deny),
            color = Color(0xFF606B85),
            style = MaterialTheme.typography.body2.copy(
                fontSize = 14.sp
            )
        )
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularButton(
            onClick = { approve() },
            modifier = Modifier
                .size(80.dp),
            icon = Icons.Filled.Check,
            backgroundColor = Color(0xFF14B053)
        )
        Text(
            modifier = Modifier
                .padding(16.dp),
            text = stringResource(id = R.string.hit___approve),
            color = Color(0xFF606B85),
            fontSize = 14.sp,
            style = MaterialTheme.typography.body2.copy(
                fontSize = 14.sp
            )
        )
    }
}

@DevicePreviews
@Composable
fun DefaultPreview() {
    AuthyComposableTheme {

    }
}

/**
 * One row of the challenge details: the label over its value.
 */
@Composable
fun DetailItem(challenge: ChallengePresentationModel, index: Int) {
    // elementAt walks the entries in iteration order up to index, so index must be below the
    // number of details.
    val detail = challenge.details.entries.elementAt(index)
    Column(modifier = Modifier.fillMaxWidth().testTag(DETAIL_TEST_TAG)) {
        Text(text = detail.key, style = MaterialTheme.typography.caption)
        Text(text = detail.value, style = MaterialTheme.typography.body2, fontWeight = FontWeight.Bold)
    }
}

/**
 * Shows the approved message once for this text.
 */
@Composable
fun showApprovedSnackbar(snackbarHostState: SnackbarHostState, text: String) {
    val message = stringResource(R.string.challenge_approved, text)
    // showSnackbar suspends until the snackbar is dismissed; if this composable leaves the
    // composition first, the effect is cancelled.
    LaunchedEffect(message) { snackbarHostState.showSnackbar(message) }
}

/**
 * Shows the denied message once for this text.
 */
@Composable
fun showDeniedSnackbar(snackbarHostState: SnackbarHostState, text: String) {
    val message = stringResource(R.string.challenge_denied, text)
    // The token name fills the denied string's placeholder; the host passed in decides where the
    // snackbar appears.
    LaunchedEffect(message) { snackbarHostState.showSnackbar(message) }
}

/**
 * Suspends until the snackbar is dismissed, so callers must call it from a coroutine.
 */
suspend fun showErrorSnackbar(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
