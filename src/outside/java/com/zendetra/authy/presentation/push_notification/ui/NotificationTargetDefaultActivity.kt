package com.zendetra.authy.presentation.push_notification.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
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
     * Lazy, so the factory is first read on access, after injectDi() has run.
     */
    val viewModel: NotificationTargetViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportEdgeToEdge(getColor(R.color.default_layout_background))
        // Must run before the processor and view model are touched, since lateinit fields throw
        // until injected.
        injectDi()

        pushNotificationIntentProcessor.processNotificationIntent(intent)

        setContent {
            AuthyComposableTheme {
                NotificationTargetView(viewModel.viewState)
            }
        }

        // Results arrive through LiveData, which hands its latest value to observers added later,
        // so observing afterwards misses nothing.
        viewModel.requestDeviceInfo()

        setObserver()
    }

    private fun injectDi() {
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
                    // Copies the opening notification's extras onto the forwarded intent.
                    PushNotificationOpenEventHelper.wrapIntent(intent, this@NotificationTargetDefaultActivity.intent.extras)
                    // Assignment replaces any flags getDefaultIntent may have set rather than
                    // adding to them.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Finishing keeps this screen from sitting behind the confirmation screen.
                    finish()
                }
                is NotificationTargetViewState.Error -> {
                    // The activity closes only through the dialog's callback.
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
