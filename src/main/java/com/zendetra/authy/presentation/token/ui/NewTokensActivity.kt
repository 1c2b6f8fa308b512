/*
 * Hosts the home screen that lists the user's tokens: an activity wires view model flows and
 * intent extras into Compose content, and the top-level composables here lay out the app bar, add
 * button, loading, welcome, list and grid views. On creation the activity reads one-shot intent
 * extras, registers the update-result launcher, sets the Compose content and starts
 * lifecycle-bound collectors, in that order. Token data flows from the view model's UiTokensState
 * into NewTokensScreen, then NewTokensView, which filters it through filterTokens and hands it to
 * TokensList or TokensGrid. The module-level appBarConfig state is written by resetAppBarConfig
 * and setAppBarConfig and read by the app bar on every recomposition.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.CompositionLocalProvider
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.presentation.token.ui.grid.ComposableTokenGridDetailView
import com.zendetra.authy.presentation.token.ui.grid.ComposableTokenGridView
import com.zendetra.authy.presentation.token.ui.list.ComposableTokenListView
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import com.zendetra.authy_theme.authyRed
import com.zendetra.authy_theme.backGroundLight
import com.zendetra.authy_theme.independence
import com.zendetra.authy_theme.platinum
import com.zendetra.authy_theme.textLight
import com.zendetra.authy_ui_components.dialog.AuthyDialog
import com.zendetra.authy_ui_components.util.AnnotatedText
import kotlinx.coroutines.delay

/**
 * Activity for the token home screen; it is also the IntentProcessor callback and the listener for
 * the expired-password dialog, so those two components report back through the overrides below.
 */
@AndroidEntryPoint(HomeActivity::class)
class NewTokensActivity :
    Hilt_NewTokensActivity(),
    IntentProcessor.IntentCallback,
    PasswordTimestampExpiredDialog.OnPasswordEnteredListener {

    companion object {
        /**
         * Builds the intent that opens this screen. The action and the two boolean extras are
         * always written; the id, type and name extras are added only when non-null, so
         * checkIsNewTokenAdded sees no name and shows nothing unless newTokenName was given.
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
            // Written even when false, so a reader of "extras.show_new" always finds an explicit
            // value from this builder.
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
            // Together the three flags drop any existing task and start this activity as the only
            // one in a fresh task, as after sign-in or restore.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }
    }

    /**
     * Activity-scoped view model from the Hilt-enabled viewModels() delegate; it outlives
     * configuration changes, so the flows collected below keep their values across rotation.
     */
    val viewModel: TokenViewModel by viewModels()

    /**
     * Wrapped in dagger.Lazy, so the provider is only created when get() is first called.
     */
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

    /**
     * Built with this activity, which implements IntentProcessor.IntentCallback, so the
     * processor's callbacks land in the onShow* overrides below.
     */
    internal val intentProcessor = IntentProcessor(this)

    /**
     * Assigned in onCreate; touching it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Order matters: edge-to-edge and one-shot extras first, then the result launcher (which must
     * be registered before the activity starts), then Compose content, then collectors and the
     * checks that may show snackbars or toasts over that content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; NewTokensScreen adds the matching inset
        // padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Handles any push-notification payload carried by the launching intent before the UI is
        // built.
        pushNotificationIntentProcessor.processNotificationIntent(intent)
        showRestoredTokensSnackbar()
        // Started for result in order to register a callback for flow completion.
        appUpdateLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                when (result.resultCode) {
                    // An OK result needs no action; only cancellation and failure of the immediate
                    // update flow are handled.
                    Activity.RESULT_OK -> {}
                    // Cancelling the immediate update closes this screen after the cancellation is
                    // tracked.
                    Activity.RESULT_CANCELED -> {
                        viewModel.trackInAppImmediateUpdateFlowCancelled()
                        finish()
                    }
                    // The Play Core failure code leads to the fallback dialog that sends the user
                    // to the store listing.
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        // initiate a fallback experience, like showing a fallback dialog
                        // that redirects the user to the Play Store app listing page in order to update the app.
                        showAppUpdateFallbackDialog()
                        viewModel.trackInAppImmediateUpdateFlowFailed()
                    }
                }
            }

        // collectAsStateWithLifecycle only collects while the activity is at least STARTED, so
        // state updates stop in the background and resume with the latest value.
        setContent {
            val tokensState = viewModel.tokensState.collectAsStateWithLifecycle()
            val swipeEducationState = viewModel.swipeEducationState.collectAsStateWithLifecycle()
            val showStopBackupReminderOption = viewModel.showStopBackupReminderOption
                .collectAsStateWithLifecycle()
            val showBackupReminderDialog = viewModel.showBackupReminderDialog
                .collectAsStateWithLifecycle()
            // A plain call rather than a flow, so the notice config is re-read whenever this
            // content lambda recomposes.
            val inAppNoticeConfig = viewModel.getInAppNoticeConfig()
            // Only the stored value 2 selects the dark theme; every other value renders the light
            // one.
            val isDarkMode = userPreferencesRepository.darkMode == 2

            AuthyComposableHomeTheme(isDarkMode) {
                NewTokensActivityContent(
                    isDarkMode,
                    inAppNoticeConfig,
                    this@NewTokensActivity,
                    tokensState,
                    swipeEducationState,
                    showBackupReminderDialog,
                    showStopBackupReminderOption
                ).Content()
            }
        }

        // Each collector runs in its own coroutine so that one suspending collection cannot block
        // the others; repeatOnLifecycle(RESUMED) cancels them on pause and restarts them on every
        // resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectChangeBackupPasswordDialog()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectSyncState()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectPendingApprovalRequests()
            }
        }
        runAllSyncFromCreate()
        checkBackupReminderDialog()

        // Asks the view model to check for an app update; the outcome arrives through updateState,
        // collected below.
        triggerInAppUpdates()

        // This coroutine is not tied to RESUMED, so update states are handled for the whole
        // activity lifetime; the list view preferences are requested first, before update
        // collection begins.
        lifecycleScope.launch {
            viewModel.getUserListViewPreferences()
            viewModel.updateState.collect(AppUpdateStateCollector(this@NewTokensActivity))
        }

        // Runs after setContent so the toast or snackbar is attached to the content view that now
        // exists.
        checkIsNewTokenAdded()
    }

    /**
     * Consent dialog for a downloaded flexible update. The install button completes the update
     * without dismissing the dialog, while the dismiss listener records a denial for every
     * dismissal, including the cross and "install later" buttons.
     */
    internal fun showAppUpdateInstallationConsentDialog() {
        val dialogBinding =
            DialogRestartConsentBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(dialogBinding.root)

        // A transparent window background lets the curved drawable define the dialog's visible
        // shape.
        dialog.window?.setBackgroundDrawableResource(R.drawable.transparent_curved_background)
        dialogBinding.cross.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.installLater.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.installUpdate.setOnClickListener {
            viewModel.completeFlexibleUpdate()
            viewModel.trackInAppFlexibleUpdateFlowInstallationApproved()
        }

        // Fires on any dismissal path, so both the cross and "install later" count as a denied
        // installation.
        dialog.setOnDismissListener {
            viewModel.trackInAppFlexibleUpdateFlowInstallationDenied()
        }

        dialog.show()
    }

    /**
     * Full-screen fallback shown when the immediate update fails. It cannot be cancelled by back
     * or an outside tap, and the button does not dismiss it, so it stays up while the user goes to
     * the store.
     */
    private fun showAppUpdateFallbackDialog() {
        val dialogBinding = DialogInAppUpdateFallbackBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this, R.style.FullscreenDialog).create()

        dialog.setView(dialogBinding.root)
        dialog.setCancelable(false)

        dialogBinding.redirectUserButton.setOnClickListener {
            val packageName = packageName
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
                viewModel.trackInAppUpdateFallbackDialogInteraction()
            }
        }

        dialog.show()
    }

    override fun onStart() {
        // The runtime notification permission exists only from API 33 (TIRAMISU), so the request
        // is made only there, on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationsPermission.requestPermission(this)
        }
        super.onStart()
    }

    /**
     * Shows a success snackbar for tokens restored before this screen opened; a missing extra
     * reads as 0 and shows nothing.
     */
    private fun showRestoredTokensSnackbar() {
        val restoredTokensCount =
            intent.getIntExtra("restored_tokens_count", 0)
        // Removed from this activity's intent right after reading, so later reads of the same
        // intent see 0 and the snackbar is not repeated.
        intent.removeExtra("restored_tokens_count")

        // The count is both the plural selector and the format argument; for 3 the plural form for
        // 3 is chosen and filled with "3".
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

    /**
     * Without a token name nothing is shown. A new token takes priority and shows the added toast;
     * otherwise an authy-type token shows an "already added" snackbar; any other case shows
     * nothing. For name "Work", show_new false and type authy, the information snackbar appears.
     */
    private fun checkIsNewTokenAdded() {
        val tokenName = intent.getStringExtra("extras.app_name")
        if (tokenName.isNullOrEmpty()) return

        val isTokenNew = intent.getBooleanExtra("extras.show_new", false)
        // A missing extra casts to null, which matches neither branch below unless show_new is
        // true.
        val tokenType = intent
            .getSerializableExtra("extras.token_type") as TokenType?
        when {
            isTokenNew -> {
                // Only show_new is cleared, so a later call on the same intent falls through to
                // the token-type check.
                intent.removeExtra("extras.show_new")
                val view = window.decorView.findViewById<View>(android.R.id.content)
                val message = getString(R.string.token_addition_successful_toast_message, tokenName)
                // The helper may return null, in which case no toast is shown.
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

    internal fun onDecryptTokens() {
        startActivity(DecryptAccountsActivity.getIntent(this))
    }

    internal fun copyToClipboard(otp: String) {
        ActivityHelper.copyToClipboard(otp, this)
    }

    /**
     * The add-account intent is built asynchronously; the activity is started only when the helper
     * reports it through the listener.
     */
    internal fun onAddTokenClick() {
        intentHelper.getAddAccountIntent(
            this,
            listener = object : GetIntentListener {
                override fun onIntentCreated(intent: Intent) {
                    startActivity(intent)
                }
            }
        )
    }

    internal fun onMoreClick() {
        startActivity(intentHelper.getSettingActivityIntent(this))
    }

    override fun onShowLearnMore() {
    }

    override fun onShowApp(nameOrAccountType: String) {
    }

    /**
     * The app id extra is cleared before the null check, so it is removed even when no id was
     * passed; a non-null id is marked new according to showNew.
     */
    override fun onShowApp(appId: String?, tokenType: TokenType?, showNew: Boolean) {
        intent.removeExtra("extras.app_id")
        if (appId == null) return
        viewModel.markTokenAsNew(appId, showNew)
    }

    /**
     * The view model decides between a backup dialog, a delayed snackbar or nothing; every other
     * BackupPitch result is ignored.
     */
    override fun onShowBackupPasswordDialog() {
        val backupPitch = viewModel.shouldAskBackupOnTokenAddition()
        when (backupPitch) {
            is BackupPitch.ShowBackupDialog -> viewModel.showEnableBackupDialog()
            is BackupPitch.ShowBackupSnackbar -> {
                // make returns null when it cannot find a parent view; that case is logged instead
                // of shown.
                val backupReminderSnackbar =
                    EnableBackupReminderSnackbar.make(
                        view = window.decorView.findViewById(
                            android.R.id.content
                        ),
                        onActionClick = {
                            it.dismiss()
                            viewModel.sendEnableBackupSnackBarAcceptedEvent()
                            openBackupPasswordScreen(true)
                        },
                        onCloseButtonClick = {
                            viewModel.sendEnableBackupSnackBarSkippedEvent()
                            it.dismiss()
                        }
                    )
                if (backupReminderSnackbar != null) {
                    // Posted with a 2000 ms delay; isFinishing is checked when it runs because the
                    // activity may be closing by then.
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

    /**
     * The snackbar path passes true to set up a new backup password; the change-password dialog
     * passes false to change an existing one.
     */
    internal fun openBackupPasswordScreen(isNewPassword: Boolean) {
        startActivity(
            BackupPasswordComposeActivity.getIntent(
                this,
                isNewPassword
            )
        )
    }

    /**
     * Marks the dialog as shown before building it, so the flag is recorded whichever button the
     * user picks.
     */
    internal fun showChangeBackupPasswordDialog() {
        viewModel.setChangePasswordDialogShown()
        val title = getString(R.string.change_backup_password_title)
        val message = getString(R.string.change_backup_password_message)
        val positiveButtonText = getString(R.string.change_backup_password_positive_button)
        AuthyDialogCreator(
            image = R.drawable.ic_change_password,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            onPositiveAction = {
                viewModel.sendUpdateBackupDialogAccepted()
                openBackupPasswordScreen(false)
            },
            onNegativeAction = {
                viewModel.sendUpdateBackupDialogSkipped()
            }
        ).create(this).show()
    }

    internal fun showErrorSyncingDeviceDialog(throwable: Throwable) {
        NetworkErrorDialog(this).show(throwable)
    }

    /**
     * The event data must be non-null: the !! throws before any data is deleted. User data is then
     * deleted, the event tracked, and the invalidation screen started with NEW_TASK and
     * CLEAR_TASK, which replaces the whole task including this activity.
     */
    internal fun showDeviceDeletedReminder(deviceDeletedEvent: DeviceDeletedEvent) {
        val cause = deviceDeletedEvent.data
        viewModel.deleteUserData(cause!!)
        viewModel.trackDeviceInvalidationEvent(cause)
        val intent = DeviceInvalidationActivity.getIntent(this, cause)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Saves the new password locally first, then asks the user to confirm it; the dialog reports
     * back through onPasswordEntered or onDialogCancelled on this activity.
     */
    internal fun onSyncPassword(syncPassword: SyncPassword) {
        viewModel.saveLocalBackupPassword(syncPassword)
        val syncBackupPasswordExpiredDialogFactory =
            PasswordTimestampExpiredDialog(this, this)
        // The dialog still works with the older SyncPassword model, so the domain value is mapped
        // before being passed in.
        syncBackupPasswordExpiredDialogFactory.setSyncPassword(
            viewModel.mapToDeprecatedSyncPassword(syncPassword)
        )
        syncBackupPasswordExpiredDialogFactory.show()
    }

    /**
     * A null sync password is ignored; otherwise the entered password is checked together with
     * that password's timestamp.
     */
    override fun onPasswordEntered(
        password: String,
        syncPassword: com.zendetra.authy.models.data.sync.SyncPassword?
    ) {
        syncPassword?.let {
            viewModel.onPasswordEntered(password, it.passwordTimestamp)
        }
    }

    /**
     * Cancelling tells the view model and shows a short toast saying backups are disabled.
     */
    override fun onDialogCancelled() {
        viewModel.onSyncBackupDialogCancel()
        Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Delay in milliseconds, equal to the snackbar delay used in onShowBackupPasswordDialog.
 */
const val ENABLE_BACKUP_DIALOG_DELAY = 2000L

/**
 * Process-wide Compose state for the app bar colours. It starts with fixed light colours until
 * resetAppBarConfig or setAppBarConfig replaces it; every composable reading .value recomposes
 * when it changes.
 */
internal val appBarConfig = mutableStateOf(
    AuthyAppBarConfig(
        backgroundColor = backGroundLight,
        iconColor = textLight,
        switcherTabBaseColor = platinum,
        switcherSelectedTabColor = independence,
        switcherSelectedIconColor = Color.White,
        switcherUnselectedIconColor = Color.Black
    )
)

/**
 * Composable only because defaultAppBarConfig reads theme colours from composition locals; called
 * while loading or when there are no tokens, so the bar returns to theme colours.
 */
@Composable
fun resetAppBarConfig() {
    appBarConfig.value = defaultAppBarConfig()
}

@Composable
fun defaultAppBarConfig() = AuthyAppBarConfig(
    backgroundColor = MaterialTheme.colors.background,
    iconColor = AuthyComposableHomeTheme.colors.appBarIcon,
    switcherTabBaseColor = AuthyComposableHomeTheme.colors.appBarSwitcherTabBaseColor,
    switcherSelectedTabColor = AuthyComposableHomeTheme.colors.appBarSwitcherSelectedTabColor,
    switcherSelectedIconColor = AuthyComposableHomeTheme.colors.appBarSwitcherSelectedIconColor,
    switcherUnselectedIconColor = AuthyComposableHomeTheme.colors.appBarSwitcherUnselectedIconColor,
)


/**
 * Plain function, so it can be called from callbacks as well as composition; it replaces all six
 * colours at once.
 */
fun setAppBarConfig(
    backgroundColor: Color,
    iconColor: Color,
    switcherTabBaseColor: Color,
    switcherSelectedTabColor: Color,
    switcherSelectedIconColor: Color,
    switcherUnselectedIconColor: Color
) {
    appBarConfig.value = AuthyAppBarConfig(
        backgroundColor,
        iconColor,
        switcherTabBaseColor,
        switcherSelectedTabColor,
        switcherSelectedIconColor,
        switcherUnselectedIconColor
    )
}

@Composable
fun PasswordSyncedDialog(
    passwordSynced: MutableState<Boolean>,
    onClose: () -> Unit
) {
    // Shown while passwordSynced is true. This function never writes that state, so hiding the
    // dialog relies on onClose, which is called for both outside/back dismissal and the close
    // icon.
    if (passwordSynced.value) {
        AuthyDialog.Builder(
            icon = R.drawable.ic_change_password,
            title = stringResource(R.string.setup_backups_password__password_changed),
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onDismissRequest = onClose,
            showCloseIcon = true,
            onCloseIconClick = onClose
        ).Dialog()
    }
}

@Composable
fun EnableBackupDialog(
    showEnableBackup: Boolean,
    negativeButtonText: String,
    positiveButtonClick: () -> Unit,
    negativeButtonClick: () -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back press and outside taps are disabled, so the dialog only closes through its three
    // actions, each of which runs its own handler and then onDismiss.
    if (showEnableBackup) {
        AuthyDialog.Builder(
            icon = R.drawable.backup_icon,
            title = stringResource(R.string.enable_backup_dialog_title),
            description = stringResource(R.string.enable_backup_dialog_description),
            positiveActionText = stringResource(R.string.enable_backup),
            onPositiveAction = {
                positiveButtonClick()
                onDismiss()
            },
            negativeActionText = negativeButtonText,
            onNegativeAction = {
                negativeButtonClick()
                onDismiss()
            },
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            showCloseIcon = true,
            onCloseIconClick = {
                onClose()
                onDismiss()
            }
        ).Dialog()
    }
}

@Composable
fun DeleteAuthenticatorTokenDialog(
    tokenDeletion: MutableState<TokenDeletion?>,
    deleteConfirmation: () -> Unit
) {
    // Shown while a pending deletion is set; delete runs the confirmation and then clears the
    // state, cancel only clears it.
    if (tokenDeletion.value != null) {
        // The logo is a flow collected as state, so the dialog image updates if the logo finishes
        // loading while it is open.
        val tokenTileLogo by tokenDeletion.value!!.token.tokenTileLogo.collectAsStateWithLifecycle()
        val token = tokenDeletion.value!!.token

        // Encrypted account tokens get the "permanently deleted" message; every other token gets
        // the "deleted in the next hours" message, with the token name in bold in both.
        val tokenName = when (token) {
            is TokenTileItem.EncryptedTokenTileItem -> {
                val text =
                    stringResource(R.string.account_will_be_permanently_deleted, token.name)
                buildBoldAnnotatedString(text, token.name)
            }

            else -> {

                val text =
                    stringResource(R.string.account_will_be_deleted_in_next_hours, token.name)
                buildBoldAnnotatedString(text, token.name)
            }
        }

        AuthyDialog.Builder(
            image = tokenTileLogo.imageTile,
            title = stringResource(R.string.deletion_confirmation),
            message = AnnotatedText.Annotated(tokenName),
            messageStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.W400),

            positiveActionButtonColors = ButtonDefaults.buttonColors(
                backgroundColor = authyRed,
                contentColor = Color.White
            ),
            positiveActionText = stringResource(R.string.delete),
            onPositiveAction = {
                deleteConfirmation()
                tokenDeletion.value = null
            },
            negativeActionText = stringResource(R.string.general_cancel),
            onNegativeAction = {
                tokenDeletion.value = null
            },
        ).Dialog()


    }
}

/**
 * Replaces LocalDensity with the same pixel density but a font scale of 1, so sp text inside
 * content ignores the user's system font size.
 */
@Composable
fun PreventFontSizeChangingContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = LocalDensity.current.density,
            fontScale = 1f
        )
    ) {
        content()
    }
}

const val IS_OPENED_FROM_LAUNCHER = "is_opened_from_launcher"
/**
 * Test tags set on the loading column and the add button, for UI tests to find them.
 */
const val PROGRESS_BAR_TEST_TAG = "progressBar"
const val TOKEN_SCREEN_ADD_TOKEN_TEST_TAG = "tokenScreen_addToken"

/**
 * Screen scaffold: the top bar switches between search and the app bar, the floating add button
 * shows while floatingButtonState is true, and the body delegates to NewTokensView. Callbacks that
 * need the current layout are wrapped so they report the list/grid state at the moment they fire.
 */
@Composable
fun NewTokensScreen(
    onAddTokenClick: () -> Unit,
    onMoreClick: () -> Unit,
    tokensScreenState: UiTokensState,
    onDecryptTokens: () -> Unit,
    onCopyToClipboard: (token: TokenTileItem, tokenCode: String, layoutSwitchState: LayoutSwitchState) -> Unit,
    onTokensLoaded: () -> Unit,
    onDelete: (token: TokenDeletion, state: LayoutSwitchState) -> Unit,
    onEdit: (token: TokenTileItem, state: LayoutSwitchState) -> Unit,
    onMore: (token: TokenTileItem, layoutSwitchState: LayoutSwitchState) -> Unit,
    onScan: (token: TokenTileItem) -> Unit,
    onTokenClick: (token: TokenTileItem, layoutSwitchState: LayoutSwitchState) -> Unit,
    onTokenSearchStarted: (layoutSwitchState: LayoutSwitchState) -> Unit,
    onLayoutChanged: (layoutSwitchState: LayoutSwitchState) -> Unit,
    showSwipeEducation: Boolean,
    clearSwipeEducation: () -> Unit,
    onExpanded: () -> Unit,
    onMove: (from: Int, to: Int) -> Unit,
    selectedToken: (List<TokenTileItem>) -> Int
) {

    // Plain remember, so the search text survives recomposition but not activity recreation.
    val searchValue = remember { mutableStateOf(TextFieldValue("")) }
    // A grid view mode starts in Grid; every other mode, including list, starts in List.
    val initialLayoutState = when (tokensScreenState.viewMode) {
        TokensViewType.grid -> LayoutSwitchState.Grid
        else -> LayoutSwitchState.List
    }
    // remember has no key, so a later viewMode change does not reset the layout once the user has
    // the screen open.
    val layoutState = remember { mutableStateOf(initialLayoutState) }
    // Starts visible; NewTokensView hides or reveals it through the callbacks passed below.
    val floatingButtonState = remember { mutableStateOf(true) }
    val searchOpen = remember { mutableStateOf(false) }

    val hapticFeedback = LocalHapticFeedback.current

    Scaffold(
        modifier = Modifier
            .semantics {
            }
            .windowInsetsPadding(
                WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                    .union(WindowInsets.navigationBars)
            ),
        floatingActionButton = {
            if (floatingButtonState.value) {
                FloatingActionButton(
                    onClick = onAddTokenClick,
                    modifier = Modifier
                        .padding(end = 24.dp, bottom = 24.dp)
                        .testTag(TOKEN_SCREEN_ADD_TOKEN_TEST_TAG)
                        .size(64.dp),
                    backgroundColor = Color.DarkGray,
                    shape = CircleShape
                ) {

                }
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        topBar = {
            // The app bar, with search, the list/grid switch and the menu.
            if (searchOpen.value) {
                // Closing search only flips searchOpen; the query stays in searchValue, which
                // NewTokensView still uses for filtering.
                SearchView(searchValue) { searchOpen.value = false }
            } else {
                // The bar is told the list is empty when viewTokens is null or empty; opening
                // search also reports the current layout.
                AuthyAppBar(
                    config = appBarConfig.value,
                    layoutSwitchState = layoutState.value,
                    isTokenListEmpty = tokensScreenState.viewTokens.isNullOrEmpty(),
                    onSearchClick = { searchOpen.value = true; onTokenSearchStarted(layoutState.value) },
                    onFilterClick = {},
                    onMoreClick = onMoreClick,
                    onLayoutSwitchChange = { layoutState.value = it; onLayoutChanged(it) },
                    alpha = 1f
                )
            }
        },
    ) { padding ->

        ConstraintLayout(
            modifier = Modifier.padding(padding)
        ) {

            // Each wrapper reads `layoutState.value` when the callback fires, so the caller
            // receives the layout in use at that moment. The add button's visibility is driven by
            // the hide and reveal callbacks below.
            // One stable child: constraintlayout-compose keeps the measurable of an unconstrained child while the
            // child count stays, so swapping loading/list/grid here directly measured a detached node.
            androidx.compose.foundation.layout.Box {
            // Each wrapper reads layoutState.value when invoked, not when composed, so callers get
            // the layout shown at that moment.
            NewTokensView(
                tokensScreenState = tokensScreenState,
                searchValue = searchValue,
                layoutState = layoutState.value,
                onAddTokenClick = onAddTokenClick,
                onDecryptTokens = onDecryptTokens,
                onCopyToClipboard = { token, tokenCode ->
                    onCopyToClipboard(token, tokenCode, layoutState.value)
                },
                onTokensLoaded = onTokensLoaded,
                onDelete = { onDelete(it, layoutState.value) },
                onEdit = { onEdit(it, layoutState.value) },
                onMore = { onMore(it, layoutState.value) },
                onScan = onScan,
                onTokenClick = { onTokenClick(it, layoutState.value) },
                showSwipeEducation = showSwipeEducation,
                clearSwipeEducation = clearSwipeEducation,
                onHideAddButton = { floatingButtonState.value = false },
                onRevealAddButton = { floatingButtonState.value = true },
                onExpanded = onExpanded,
                heroDetailAlpha = 1f,
                onMove = onMove,
                selectedToken = selectedToken
            )
            }
        }
    }

}


/**
 * Picks what the body shows: a spinner while loading, a welcome view for no tokens, the list or
 * grid for matching tokens, or an empty view when a search matches nothing. When not loading and
 * viewTokens is null, nothing is drawn and onTokensLoaded is not called.
 */
@Composable
fun NewTokensView(
    modifier: Modifier = Modifier,
    tokensScreenState: UiTokensState,
    searchValue: MutableState<TextFieldValue>,
    layoutState: LayoutSwitchState,
    onAddTokenClick: () -> Unit,
    onDecryptTokens: () -> Unit,
    onCopyToClipboard: (token: TokenTileItem, layoutSwitchState: String) -> Unit,
    onTokensLoaded: () -> Unit,
    onDelete: (token: TokenDeletion) -> Unit,
    onEdit: (token: TokenTileItem) -> Unit,
    onMore: (token: TokenTileItem) -> Unit,
    onScan: (token: TokenTileItem) -> Unit,
    onTokenClick: (token: TokenTileItem) -> Unit,
    showSwipeEducation: Boolean,
    clearSwipeEducation: () -> Unit,
    onHideAddButton: () -> Unit,
    onRevealAddButton: () -> Unit,
    onExpanded: () -> Unit,
    heroDetailAlpha: Float,
    onMove: (from: Int, to: Int) -> Unit,
    selectedToken: (List<TokenTileItem>) -> Int
) {
    when {
        tokensScreenState.loading -> {
            // The app bar returns to theme colours whenever no token layout is on screen.
            resetAppBarConfig()
            LoadingIndicator()
        }

        tokensScreenState.viewTokens != null -> {
            // An account with no tokens at all shows the welcome view and hides the floating
            // button, since the welcome view offers its own add action.
            if (tokensScreenState.viewTokens.isEmpty()) {
                resetAppBarConfig()
                WelcomeView(modifier, onAddTokenClick)
                onHideAddButton()
            } else {
                // Remembered once and overwritten on every composition, so it holds the list shown
                // by the previous composition for the comparison below.
                val previousTokenList = remember {
                    mutableStateOf(tokensScreenState.viewTokens)
                }

                val patchedList =
                    filterTokens(searchValue, tokensScreenState.viewTokens)

                // Compares the previous shown list with the newly filtered one; the result tells
                // the grid to reset its selection.
                val shouldAnimateGridSwipeRemoving =
                    isTokenListBeingModified(previousTokenList.value, patchedList)

                // Updated before rendering, so the list and grid below receive the filtered list
                // and the next composition compares against it.
                previousTokenList.value = patchedList

                when {
                    // An empty result here means tokens exist but none match the search, so the
                    // empty view is shown instead of the welcome view.
                    previousTokenList.value.isNotEmpty() -> {
                        onRevealAddButton()
                        when (layoutState) {

                            LayoutSwitchState.List -> {
                                TokensList(
                                    modifier,
                                    viewTokens = previousTokenList.value,
                                    onDecryptTokens = onDecryptTokens,
                                    onCopyToClipboard = onCopyToClipboard,
                                    onDelete = onDelete,
                                    onEdit = onEdit,
                                    onMore = onMore,
                                    onScan = onScan,
                                    onTokenClick = onTokenClick,
                                    showSwipeEducation = showSwipeEducation,
                                    clearSwipeEducation = clearSwipeEducation,
                                    onExpanded = onExpanded,
                                    onMove = onMove
                                )
                            }

                            LayoutSwitchState.Grid -> {
                                TokensGrid(
                                    modifier = modifier,
                                    viewTokens = previousTokenList.value,
                                    isTokenListBeingModified = shouldAnimateGridSwipeRemoving,
                                    onDecryptTokens = onDecryptTokens,
                                    onCopyToClipboard = onCopyToClipboard,
                                    onDelete = onDelete,
                                    onEdit = onEdit,
                                    onMore = onMore,
                                    onScan = onScan,
                                    onTokenClick = onTokenClick,
                                    heroDetailAlpha = heroDetailAlpha,
                                    onMove = onMove,
                                    selectedToken = selectedToken
                                )
                            }
                        }
                    }

                    else -> {
                        EmptyView(onAddTokenClick)
                        onHideAddButton()
                    }
                }
            }
            // Called on every composition where viewTokens is non-null, including the welcome and
            // empty cases.
            onTokensLoaded()
        }
    }

}

/**
 * True when the total count or the count of encrypted account items differs. For 5 items with 2
 * encrypted becoming 5 items with 3 encrypted, it returns true; reordering the same items returns
 * false.
 */
private fun isTokenListBeingModified(
    oldList: List<TokenTileItem>,
    newList: List<TokenTileItem>
): Boolean {
    val outerListSizeChanged = oldList.size != newList.size
    val accountListSizeChanged =
        oldList.filterIsInstance<TokenTileItem.EncryptedTokenTileItem>().size != newList.filterIsInstance<TokenTileItem.EncryptedTokenTileItem>().size
    return outerListSizeChanged || accountListSizeChanged
}

/**
 * Full-size centred spinner, tagged for tests.
 */
@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag(PROGRESS_BAR_TEST_TAG),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun TokensList(
    modifier: Modifier = Modifier,
    viewTokens: List<TokenTileItem>,
    onDecryptTokens: () -> Unit,
    onCopyToClipboard: (token: TokenTileItem, tokenCode: String) -> Unit,
    onDelete: (token: TokenDeletion) -> Unit,
    onEdit: (token: TokenTileItem) -> Unit,
    onMore: (token: TokenTileItem) -> Unit,
    onScan: (token: TokenTileItem) -> Unit,
    onTokenClick: (token: TokenTileItem) -> Unit,
    showSwipeEducation: Boolean,
    clearSwipeEducation: () -> Unit,
    onExpanded: () -> Unit,
    onMove: (from: Int, to: Int) -> Unit
) {
    // Drives the one-time swipe hint in the list: false except during the education animation.
    var performSwipe by remember { mutableStateOf(false) }

    // Keyed on showSwipeEducation: when it becomes true, the hint waits 500 ms, shows the swipe
    // for 1000 ms, then clears the flag so it does not replay.
    LaunchedEffect(showSwipeEducation) {
        if (showSwipeEducation) {
            delay(500)
            performSwipe = true
            delay(1000)
            performSwipe = false
            clearSwipeEducation()
        }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxHeight()
            .background(MaterialTheme.colors.background)
            .padding(top = 20.dp),
    ) {
        // Arguments are positional, so their order must match ComposableTokenListView's parameter
        // order.
        ComposableTokenListView(
            viewTokens,
            onMove,
            onDecryptTokens,
            onCopyToClipboard,
            onDelete,
            onEdit,
            onMore,
            onScan,
            { onTokenClick(it) },
            performSwipe,
            onExpanded,
        )

    }
}

/**
 * Grid layout: a detail view for the selected token above a grid of tiles. The selected index is
 * chosen by selectedToken on first composition, reset to 0 whenever the list size or encrypted
 * count changes, and updated when a tile is tapped.
 */
@Composable
fun TokensGrid(
    modifier: Modifier = Modifier,
    viewTokens: List<TokenTileItem>,
    isTokenListBeingModified: Boolean,
    onDecryptTokens: () -> Unit,
    onCopyToClipboard: (token: TokenTileItem, tokenCode: String) -> Unit,
    onDelete: (token: TokenDeletion) -> Unit,
    onEdit: (token: TokenTileItem) -> Unit,
    onMore: (token: TokenTileItem) -> Unit,
    onScan: (token: TokenTileItem) -> Unit,
    onTokenClick: (token: TokenTileItem) -> Unit,
    heroDetailAlpha: Float,
    onMove: (from: Int, to: Int) -> Unit,
    selectedToken: (List<TokenTileItem>) -> Int
) {
    // Computed only once for this composition; later changes to viewTokens do not re-run
    // selectedToken.
    val currentlySelectedToken = remember {
        mutableStateOf(
            selectedToken(viewTokens)
        )
    }

    // Resets to the first tile when items are added or removed, so the detail view's index points
    // at a token in the new list; a list growing from 4 to 5 selects index 0.
    if (isTokenListBeingModified) {
        currentlySelectedToken.value = 0
    }

    Column(
        modifier = modifier
            .padding(top = appBarHeight)
            .background(MaterialTheme.colors.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ComposableTokenGridDetailView(
            modifier = Modifier.fillMaxWidth(),
            item = viewTokens[currentlySelectedToken.value],
            onDecryptTokens = onDecryptTokens,
            onCopyToClipboard = onCopyToClipboard,
            heroDetailAlpha = heroDetailAlpha
        )
        ComposableTokenGridView(
            tokensList = viewTokens,
            onTokenSelected = {
                currentlySelectedToken.value = viewTokens.indexOf(it)
                onTokenClick(it)
            },
            onMove = onMove,
            onDelete = onDelete,
            onEdit = onEdit,
            onMore = onMore,
            onScan = onScan,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }
}

/**
 * With an empty query the list is returned unchanged; otherwise a token matches if its name,
 * username, logo name or account type contains the query, ignoring case. Null fields never match a
 * non-empty query. For example, query "mail" keeps a token named "Work Mail".
 */
fun filterTokens(
    searchValue: MutableState<TextFieldValue>,
    list: List<TokenTileItem>
) =
    searchValue.value
        .text
        .takeIf { it.isNotEmpty() }
        ?.let { query ->
            list.filter {
                // Reads the logo flow's current value rather than collecting it, so a logo that
                // loads later only affects filtering on the next recomposition.
                val tokenLogo = it.tokenTileLogo.value

                it.name.contains(query, ignoreCase = true) ||
                        (it.username ?: "").contains(query, ignoreCase = true) ||
                        (tokenLogo.name ?: "").contains(query, ignoreCase = true) ||
                        (tokenLogo.accountType ?: "").contains(query, ignoreCase = true)
            }
        }
        ?: list
