package com.zendetra.authy.presentation.token.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.databinding.DialogInAppUpdateFallbackBinding
import com.zendetra.authy.databinding.DialogRestartConsentBinding
import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.authy.extensions.createTokenAddedToast
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.IntentProcessor
import com.zendetra.authy.models.events.DeviceDeletedEvent
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity
import com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationActivity
import com.zendetra.authy.ui.dialogs.AuthyDialogCreator
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog
import com.zendetra.authy.ui.snackbar.EnableBackupReminderSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy.util.GetIntentListener
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.PostNotificationsPermission
import com.zendetra.authy.util.PushNotificationIntentProcessor
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.ActivityResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Home screen that lists tokens in Compose and reacts to view-model events with dialogs, snackbars
 * and screen changes. It also runs the in-app update flows.
 */
@AndroidEntryPoint(HomeActivity::class)
class NewTokensActivity :
    Hilt_NewTokensActivity(),
    IntentProcessor.IntentCallback,
    PasswordTimestampExpiredDialog.OnPasswordEnteredListener {

    companion object {
        /**
         * Builds the launch intent. The id, name and type extras are written only when non-null,
         * so readers get null for any that are left out. Action and the two boolean extras are
         * always set.
         */
        fun getIntent(
            context: Context,
            showBackupPasswordDialog: Boolean = false,
            isNewTask: Boolean = false,
            isNewToken: Boolean = false,
            newTokenId: String? = null,
            newTokenName: String? = null,
            newTokenType: TokenType? = null
        ): Intent {
            val intent = Intent(context, NewTokensActivity::class.java)
            intent.action = IntentProcessor.Action.showToken.toString()
            intent.putExtra(
                "extras.show_backup_password_dialog",
                showBackupPasswordDialog
            )
            intent.putExtra("extras.show_new", isNewToken)
            newTokenId?.let {
                intent.putExtra("extras.app_id", newTokenId)
            }
            newTokenType?.let {
                intent.putExtra("extras.token_type", newTokenType)
            }
            newTokenName?.let {
                intent.putExtra("extras.app_name", newTokenName)
            }
            // Clears any existing task so this screen becomes its only activity, dropping whatever
            // back stack was there before.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }
    }

    val viewModel: TokenViewModel by viewModels()

    @Inject
    lateinit var deviceIdProvider: dagger.Lazy<DeviceIdProvider>

    @Inject
    lateinit var postNotificationsPermission: PostNotificationsPermission

    @Inject
    lateinit var pushNotificationIntentProcessor: PushNotificationIntentProcessor

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepositoryContract

    private val intentProcessor = IntentProcessor(this)

    private lateinit var appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        pushNotificationIntentProcessor.processNotificationIntent(intent)
        showRestoredTokensSnackbar()
        // Started for result in order to register a callback for flow completion.
        appUpdateLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                when (result.resultCode) {
                    // Success needs no handling here.
                    Activity.RESULT_OK -> {}
                    // A cancelled immediate update closes this screen rather than letting the user
                    // keep using the app.
                    Activity.RESULT_CANCELED -> {
                        viewModel.trackInAppImmediateUpdateFlowCancelled()
                        finish()
                    }
                    // Order is dialog first, then tracking. The fallback dialog cannot be
                    // cancelled, so the user stays on it until they use its button.
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        // initiate a fallback experience, like showing a fallback dialog
                        // that redirects the user to the Play Store app listing page in order to update the app.
                        showAppUpdateFallbackDialog()
                        viewModel.trackInAppImmediateUpdateFlowFailed()
                    }
                }
            }

        setContent {
            val tokensState by viewModel.tokensState.collectAsStateWithLifecycle()
            val swipeEducationState by viewModel.swipeEducationState.collectAsStateWithLifecycle()
            val showStopBackupReminderOption by viewModel.showStopBackupReminderOption
                .collectAsStateWithLifecycle()
            val showBackupReminderDialog by viewModel.showBackupReminderDialog
                .collectAsStateWithLifecycle()
            val inAppNoticeConfig = viewModel.inAppNoticeConfig
            // Only the value 2 turns on the dark theme. Every other stored value renders light.
            val isDarkMode = userPreferencesRepository.darkMode == 2

            AuthyComposableHomeTheme(isDarkMode) {
                NewTokensScreen(
                    isDarkMode = isDarkMode,
                    inAppNoticeConfig = inAppNoticeConfig,
                    callback = this,
                    tokensState = tokensState,
                    swipeEducationState = swipeEducationState,
                    backupReminderDialogState = showBackupReminderDialog,
                    backupReminderOptionState = showStopBackupReminderOption
                )
            }
        }

        // Each of these collectors runs only while the screen is resumed. Collection stops on
        // pause and starts again on resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.changeBackupPasswordEvent.collect { showChangeBackupPasswordDialog() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.syncErrorEvent.collect { showErrorSyncingDeviceDialog(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.deviceDeletedEvent.collect { showDeviceDeletedReminder(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.syncPasswordEvent.collect { onSyncPassword(it) }
            }
        }
        // Unlike the collectors above, this one stays active from start to stop, so the backup
        // password screen can open while the screen is not resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.openBackupPasswordEvent.collect { openBackupPasswordScreen(it) }
            }
        }

        triggerInAppUpdates()

        // This collector is not tied to a lifecycle state. It runs until the screen is destroyed,
        // so the consent dialog can be requested whenever a download finishes.
        lifecycleScope.launch {
            viewModel.userListViewPreferences
            viewModel.updateState.collect {
                when (it) {
                    is UiUpdateState.DownloadFinished -> {
                        showAppUpdateInstallationConsentDialog()
                        viewModel.trackRequestInstallationConsentFlexibleUpdateFlow()
                    }
                    else -> {}
                }
            }
        }

        checkIsNewTokenAdded()
    }

    private fun showAppUpdateInstallationConsentDialog() {
        val dialogBinding =
            DialogRestartConsentBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(dialogBinding.root)

        dialog.window?.setBackgroundDrawableResource(R.drawable.transparent_curved_background)
        dialogBinding.cross.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.installLater.setOnClickListener {
            dialog.dismiss()
        }

        // This button does not dismiss the dialog itself. Completing the update is left to the
        // view model.
        dialogBinding.installUpdate.setOnClickListener {
            viewModel.completeFlexibleUpdate()
            viewModel.trackInAppFlexibleUpdateFlowInstallationApproved()
        }

        // Fires on every dismissal, including the close icon, the install-later button and back
        // press. All of those are tracked as a denial.
        dialog.setOnDismissListener {
            viewModel.trackInAppFlexibleUpdateFlowInstallationDenied()
        }

        dialog.show()
    }

    private fun showAppUpdateFallbackDialog() {
        val dialogBinding = DialogInAppUpdateFallbackBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this, R.style.FullscreenDialog).create()

        dialog.setView(dialogBinding.root)
        // The only way out is the redirect button.
        dialog.setCancelable(false)

        dialogBinding.redirectUserButton.setOnClickListener {
            val packageName = packageName
            // Tries the store app's scheme first. If no app handles it, the same listing is opened
            // as a web address.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                )
            } catch (e: ActivityNotFoundException) {
                Log.logException(e)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            } finally {
                // Tracked whether or not an activity could be started.
                viewModel.trackInAppUpdateFallbackDialogInteraction()
            }
        }

        dialog.show()
    }

    override fun onStart() {
        // The notification permission exists only from API 33, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationsPermission.requestPermission(this)
        }
        // The request is made before the superclass start runs.
        super.onStart()
    }

    private fun showRestoredTokensSnackbar() {
        val restoredTokensCount =
            intent.getIntExtra("restored_tokens_count", 0)
        // The count is removed once read, so a later read of this intent finds 0 and shows no
        // snackbar again.
        intent.removeExtra("restored_tokens_count")

        if (restoredTokensCount > 0) {
            TwilioSnackbar.make(
                window.decorView.rootView,
                getString(R.string.tokens_restored_snackbar_title),
                resources.getQuantityString(
                    R.plurals.tokens_restored_snackbar_message,
                    restoredTokensCount,
                    restoredTokensCount
                ),
                Snackbar.LENGTH_LONG,
                true,
                TwilioSnackbarOption.SUCCESS
            ).show()
        }
    }

    private fun checkIsNewTokenAdded() {
        val tokenName = intent.getStringExtra("extras.app_name")
        // Without a token name, neither message is shown, even when the new-token flag is set.
        if (tokenName.isNullOrEmpty()) return

        val isTokenNew = intent.getBooleanExtra("extras.show_new", false)
        val tokenType = intent
            .getSerializableExtra("extras.token_type") as TokenType?
        when {
            // The new-token toast takes precedence. An authy token that is not new gets the
            // already-added snackbar instead. Only the new-token branch consumes its flag.
            isTokenNew -> {
                intent.removeExtra("extras.show_new")
                val view = window.decorView.findViewById<View>(android.R.id.content)
                val message = getString(R.string.token_addition_successful_toast_message, tokenName)
                createTokenAddedToast(view, message)?.show()
            }

            tokenType == TokenType.authy -> {
                val view = window.decorView.findViewById<View>(android.R.id.content)
                val message = getString(R.string.scan_uri_add_app_already_added, tokenName)
                TwilioSnackbar.make(
                    view,
                    null,
                    message,
                    Snackbar.LENGTH_LONG,
                    true,
                    TwilioSnackbarOption.INFORMATION
                ).show()
            }
        }
    }

    private fun triggerInAppUpdates() {
        viewModel.appUpdate()
    }

    private fun onDecryptTokens() {
        startActivity(DecryptAccountsActivity.getIntent(this))
    }

    private fun copyToClipboard(otp: String) {
        ActivityHelper.copyToClipboard(otp, this)
    }

    private fun onAddTokenClick() {
        intentHelper.getAddAccountIntent(
            this,
            getIntentListener = object : GetIntentListener {
                override fun onIntentCreated(intent: Intent) {
                    startActivity(intent)
                }
            }
        )
    }

    private fun onMoreClick() {
        startActivity(intentHelper.getSettingActivityIntent(this))
    }

    override fun onShowLearnMore() {
    }

    override fun onShowApp(nameOrAccountType: String) {
    }

    override fun onShowApp(appId: String?, tokenType: TokenType?, showNew: Boolean) {
        // The id extra is removed even when the id is null, before the early return.
        intent.removeExtra("extras.app_id")
        if (appId == null) return
        viewModel.markTokenAsNew(appId, showNew)
    }

    override fun onShowBackupPasswordDialog() {
        val backupPitch = viewModel.shouldAskBackupOnTokenAddition()
        when (backupPitch) {
            is BackupPitch.ShowBackupDialog -> viewModel.showEnableBackupDialog()
            is BackupPitch.ShowBackupSnackbar -> {
                val backupReminderSnackbar =
                    EnableBackupReminderSnackbar.make(
                        parentView = window.decorView.findViewById(
                            android.R.id.content
                        ),
                        successCallback = {
                            it.dismiss()
                            viewModel.sendEnableBackupSnackBarAcceptedEvent()
                            openBackupPasswordScreen(true)
                        },
                        skipCallback = {
                            viewModel.sendEnableBackupSnackBarSkippedEvent()
                            it.dismiss()
                        }
                    )
                // The snackbar is null when no parent view is found. That case is only logged.
                if (backupReminderSnackbar != null) {
                    // Shown after 2000 ms, and skipped if the screen is finishing by then.
                    ActivityHelper.runOnUiThread(
                        {
                            if (!isFinishing) {
                                backupReminderSnackbar.show()
                            }
                        },
                        2000L
                    )
                } else {
                    Log.logException(Exception("parent view is null"))
                }
            }

            else -> Unit
        }
    }

    private fun openBackupPasswordScreen(isNewPassword: Boolean) {
        startActivity(
            BackupPasswordComposeActivity.getIntent(
                this,
                isNewPassword
            )
        )
    }

    private fun showChangeBackupPasswordDialog() {
        // The dialog is recorded as shown before it is built, so the recording happens whether the
        // user accepts or skips.
        viewModel.setChangePasswordDialogShown()
        val title = getString(R.string.change_backup_password_title)
        val message = getString(R.string.change_backup_password_message)
        val positiveButtonText = getString(R.string.change_backup_password_positive_button)
        AuthyDialogCreator(
            icon = R.drawable.ic_change_password,
            title = title,
            message = message,
            stringPositiveButton = positiveButtonText,
            callback = {
                viewModel.sendUpdateBackupDialogAccepted()
                openBackupPasswordScreen(false)
            },
            cancelledCallback = {
                viewModel.sendUpdateBackupDialogSkipped()
            }
        ).create(this).show()
    }

    private fun showErrorSyncingDeviceDialog(throwable: Throwable) {
        NetworkErrorDialog(this).show(throwable)
    }

    private fun showDeviceDeletedReminder(deviceDeletedEvent: DeviceDeletedEvent) {
        val cause = deviceDeletedEvent.data
        // The event data must be non-null here. A null value throws before any user data is
        // deleted.
        viewModel.deleteUserData(cause!!)
        viewModel.trackDeviceInvalidationEvent(cause)
        val intent = DeviceInvalidationActivity.getIntent(this, cause)
        // The invalidation screen replaces the whole task, so there is no way back to the token
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun onSyncPassword(syncPassword: SyncPassword) {
        // The password is saved locally before the expired-timestamp dialog is shown, so it is
        // stored whether or not the user enters anything.
        viewModel.saveLocalBackupPassword(syncPassword)
        val syncBackupPasswordExpiredDialogFactory =
            PasswordTimestampExpiredDialog(this, this)
        syncBackupPasswordExpiredDialogFactory.setSyncPassword(
            viewModel.mapToDeprecatedSyncPassword(syncPassword)
        )
        syncBackupPasswordExpiredDialogFactory.show()
    }

    override fun onPasswordEntered(
        password: String,
        syncPassword: com.zendetra.authy.models.data.sync.SyncPassword?
    ) {
        // When no sync password is passed, the entered password is ignored.
        syncPassword?.let {
            viewModel.onPasswordEntered(password, it.passwordTimestamp)
        }
    }

    /**
     * Cancelling tells the view model and then shows the backups-disabled toast.
     */
    override fun onDialogCancelled() {
        viewModel.onSyncBackupDialogCancel()
        Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show()
    }
}
