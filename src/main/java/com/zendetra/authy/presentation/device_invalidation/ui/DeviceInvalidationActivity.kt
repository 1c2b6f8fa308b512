/*
 * Shows a full-screen notice explaining why this device lost access, then sends the user back to
 * MainActivity. Callers launch it with getIntent, which stores the cause as an extra. onCreate
 * injects dependencies, maps that cause to an icon and texts, and passes them to the compose
 * screen. A button click is reported to the view model before the task is cleared.
 */
package com.zendetra.authy.presentation.device_invalidation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.MainActivity
import com.zendetra.authy.R
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause
import com.zendetra.authy.presentation.device_invalidation.di.DeviceInvalidationScope
import com.zendetra.authy_theme.AuthyComposableTheme
import javax.inject.Inject

@DeviceInvalidationScope
class DeviceInvalidationActivity : AppCompatActivity() {

    companion object {
        /**
         * getIntent writes the cause under this key, and getDeviceInvalidationCause reads it back.
         */
        private const val EXTRA_INVALIDATION_CAUSE = "invalidation_cause"

        @JvmStatic
        fun getIntent(context: Context, cause: DeviceInvalidationCause): Intent {
            val intent = Intent(context, DeviceInvalidationActivity::class.java)
            intent.putExtra(EXTRA_INVALIDATION_CAUSE, cause)
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built lazily on first access, which happens only in the click handler, after injection has
     * run.
     */
    val viewModel: DeviceInvalidationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportEdgeToEdge(getColor(R.color.default_layout_background))
        // Must run before viewModel is touched, because the lazy delegate reads the lateinit
        // factory and throws if it is unset.
        injectDi()
        setContent {
            AuthyComposableTheme {
                DeviceInvalidationScreen(data = getInvalidationData(), onButtonClicked = {
                    viewModel.trackDeviceInvalidationCTAClicked()
                    redirectToLoginPage()
                })
            }
        }
    }

    private fun injectDi() {
        Authy.getComponentBuilder(this)
            .deviceInvalidationComponent()
            .create()
            .inject(this)
    }

    private fun redirectToLoginPage() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, so Back cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * This when has no else branch, so it must cover every cause, and each new cause needs a
     * branch here.
     */
    private fun getInvalidationData() = when (getDeviceInvalidationCause()) {
        // No title is passed, so title keeps its null default for this cause.
        DeviceInvalidationCause.ACCOUNT_DELETED -> DeviceInvalidationUIData(
            iconRes = R.drawable.ic_create_new_account,
            message = getString(R.string.account_deleted_error_message),
            buttonText = getString(R.string.create_new_account)
        )

        DeviceInvalidationCause.RISKY_DEVICE -> DeviceInvalidationUIData(
            iconRes = R.drawable.ic_device_deleted,
            title = getString(R.string.risky_device_error_title),
            message = getString(R.string.risky_device_error_message),
            buttonText = getString(R.string.login)
        )

        DeviceInvalidationCause.PHONE_NUMBER_CHANGED -> DeviceInvalidationUIData(
            iconRes = R.drawable.ic_phone_number_changed,
            title = getString(R.string.phone_changed_error_title),
            message = getString(R.string.phone_changed_error_message),
            buttonText = getString(R.string.login)
        )

        DeviceInvalidationCause.DEVICE_REMOVED -> DeviceInvalidationUIData(
            iconRes = R.drawable.ic_device_deleted,
            title = getString(R.string.device_deleted_error_title),
            message = getString(R.string.device_deleted_error_message),
            buttonText = getString(R.string.login)
        )
    }

    private fun getDeviceInvalidationCause(): DeviceInvalidationCause {
        // The safe cast turns a missing extra or a value of another type into null, so an intent
        // not built by getIntent shows DEVICE_REMOVED.
        var cause = intent.extras?.get(EXTRA_INVALIDATION_CAUSE) as? DeviceInvalidationCause
        if (cause == null) {
            cause = DeviceInvalidationCause.DEVICE_REMOVED
        }
        return cause
    }
}
