package com.zendetra.authy.presentation.verify_token_challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zendetra.authy_theme.AuthyComposableTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class VerifyTokenChallengeActivity : ComponentActivity() {

    val viewModel: VerifyTokenChallengeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AuthyComposableTheme {
                // State is collected only while the activity is at least started.
                VerifyTokenChallengeScreen(
                    state = viewModel.challengeUiState.collectAsStateWithLifecycle().value,
                    onApproveChallenge = { viewModel.updateChallenge(ChallengeStatus.APPROVED) },
                    onDenyChallenge = { viewModel.updateChallenge(ChallengeStatus.DENIED) }
                )
            }
        }

        // Without both ids there is no challenge to show, so the screen closes.
        lifecycleScope.launchWhenStarted {
            // This block is launched on every onCreate, so a recreated activity requests the
            // challenge again. It waits until the activity is started.
            val challengeSid = intent.getStringExtra(EXTRA_CHALLENGE_SID)
            val factorSid = intent.getStringExtra(EXTRA_FACTOR_SID)
            if (challengeSid.isNullOrEmpty() || factorSid.isNullOrEmpty())
                finish()
            else
                viewModel.getChallenge(challengeSid, factorSid)
        }
    }

    companion object {

        private const val EXTRA_FACTOR_SID = "EXTRA_FACTOR_SID"
        private const val EXTRA_CHALLENGE_SID = "EXTRA_CHALLENGE_SID"

        /**
         * The extra keys are private, so callers must build the intent here. Both ids must be
         * non-empty, or the activity finishes as soon as it starts.
         */
        fun getActivityIntent(context: Context, factorSid: String, challengeSid: String): Intent =
            Intent(context, VerifyTokenChallengeActivity::class.java).apply {
                putExtra(EXTRA_FACTOR_SID, factorSid)
                putExtra(EXTRA_CHALLENGE_SID, challengeSid)
            }
    }
}
