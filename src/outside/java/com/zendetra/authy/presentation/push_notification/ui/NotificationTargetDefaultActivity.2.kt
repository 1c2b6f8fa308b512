package com.zendetra.authy.presentation.push_notification.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableTheme

@Composable
fun NotificationTargetView(
    viewStateLiveData: LiveData<NotificationTargetViewState>,
) {

    // The bar insets are added on top of the activity padding, so content stays clear of the
    // status, system and navigation bars.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.activity_padding))
            .windowInsetsPadding(
                WindowInsets.statusBars.union(WindowInsets.systemBars)
                    .union(WindowInsets.navigationBars)
            )
    ) {
        val context = LocalContext.current
        // Until the LiveData emits, the state starts as Loading, so the progress dialog shows on
        // first composition. Any other state removes it on recomposition.
        val state = viewStateLiveData.observeAsState(NotificationTargetViewState.Loading)

        if (state.value is NotificationTargetViewState.Loading) {
            ProgressDialog(context.getString(R.string.processing_notification))
        }
    }
}


@Composable
internal fun ProgressDialog(message: String? = null) {
    // The empty dismiss callback and the two false flags mean the user cannot close the dialog. It
    // goes away only when the caller stops composing it.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.progress_dialog_corner_radius)))
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (progressRef, progressTrackRef, messageRef) = createRefs()

                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(progressRef, ParentTopConstraints)
                )
                // Faint full circle drawn over the same bounds as the spinner
                CircularProgressIndicator(
                    progress = 1f,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                    modifier = Modifier.constrainAs(progressTrackRef, MatchProgressConstraints(progressRef))
                )
                // With a null message the dialog shows only the spinner and its track.
                message?.let {
                    Text(
                        text = it,
                        modifier = Modifier.constrainAs(messageRef, BelowProgressConstraints(progressRef))
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewProgressDialog() {
    AuthyComposableTheme {
        ProgressDialog("Authy is processing your request. Please hold\u2026")
    }
}
