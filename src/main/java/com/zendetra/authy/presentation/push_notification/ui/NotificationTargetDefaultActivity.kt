/*
 * Handles opening an add-device push notification: the activity processes the notification intent,
 * asks NotificationTargetViewModel to fetch the pending request, and shows a blocking progress
 * dialog while the view state is Loading. One LiveData drives both the Compose view and an
 * imperative observer. On Success the observer opens ConfirmNewDeviceActivity with the request
 * details and closes itself; on Error it shows a network dialog whose callback finishes the
 * activity. Injection must run before the view model or intent processor is touched.
 */
package com.zendetra.authy.presentation.push_notification.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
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
import androidx.lifecycle.ViewModelProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetScope
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment
import com.zendetra.authy.util.PushNotificationIntentProcessor
import com.zendetra.authy_theme.AuthyComposableTheme
import javax.inject.Inject

@NotificationTargetScope
class NotificationTargetDefaultActivity : AppCompatActivity() {

    @Inject
    lateinit var pushNotificationIntentProcessor: PushNotificationIntentProcessor

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through the injected factory, so it must not be read before injectDi has run;
     * the view model outlives configuration changes.
     */
    val viewModel: NotificationTargetViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportEdgeToEdge(getColor(R.color.default_layout_background))
        // Injection has to come before the next lines, which read the lateinit processor and,
        // through viewModel, the lateinit factory.
        injectDi()

        pushNotificationIntentProcessor.processNotificationIntent(intent)

        setContent {
            AuthyComposableTheme {
                NotificationTargetView(viewModel.viewState)
            }
        }

        // Starts the fetch after the UI is set; the result arrives later through viewState.
        viewModel.requestDeviceInfo()

        // Registered after the request is started; LiveData still delivers the latest value to
        // this observer once it becomes active.
        setObserver()
    }

    private fun injectDi() {
        // Builds a fresh notification-target subcomponent from the application's component builder
        // and fills this activity's @Inject fields.
        Authy.getComponentBuilder(this).notificationTargetComponent().create().inject(this)
    }

    private fun setObserver() {
        viewModel.viewState.observe(this) { viewState ->
            when (viewState) {
                is NotificationTargetViewState.Success -> {
                    val intent = ConfirmNewDeviceActivity.getDefaultIntent(
                        this,
                        viewState.confirmationToken, viewState.deviceId,
                        viewState.deviceName, viewState.ipAddress,
                        viewState.operatingSystem, viewState.requestPin
                    )
                    // Carries the notification's original extras over to the confirmation screen's
                    // intent.
                    PushNotificationOpenEventHelper.wrapIntent(intent, this@NotificationTargetDefaultActivity.intent.extras)
                    // Assignment replaces any flags already set on the intent.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                is NotificationTargetViewState.Error -> {
                    // The callback passed here finishes the activity.
                    NetworkDialogFragment.show(
                        supportFragmentManager,
                        viewState.throwable
                    ) { finish() }
                }
                else -> {}
            }
        }
    }
}


/**
 * Fills the screen inside the system-bar insets and shows ProgressDialog only while the state is
 * Loading; Success and Error render nothing here because the activity's observer handles them.
 */
@Composable
fun NotificationTargetView(
    viewStateLiveData: LiveData<NotificationTargetViewState>,
) {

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
        // Starting from Loading makes the dialog appear before the view model posts its first
        // value.
        val state = viewStateLiveData.observeAsState(NotificationTargetViewState.Loading)

        if (state.value is NotificationTargetViewState.Loading) {
            ProgressDialog(context.getString(R.string.processing_notification))
        }
    }
}


/**
 * Shows a non-dismissable dialog with a spinner and optional message; it goes away only when the
 * caller stops composing it, since back press, outside taps and onDismissRequest all do nothing.
 */
@Composable
internal fun ProgressDialog(message: String? = null) {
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

                // Indeterminate spinner anchored at the top; the track composed next reuses its
                // reference for size and position.
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(progressRef, ParentTopConstraints)
                )
                // Faint full circle drawn over the same bounds as the spinner
                CircularProgressIndicator(
                    progress = 1f,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                    modifier = Modifier.constrainAs(progressTrackRef, MatchProgressConstraints(progressRef))
                )
                // With a null message no text is composed.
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
    // Renders the dialog inside the app theme with a sample message.
    AuthyComposableTheme {
        ProgressDialog("Authy is processing your request. Please hold\u2026")
    }
}
