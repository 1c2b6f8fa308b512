/*
 * Runs the main token screen, where stored tokens are shown in a grid or list chosen from user
 * preferences, alongside a no-accounts view and an encrypted-accounts view. The lifecycle sets the
 * order: onCreate builds the views and starts observing the view model for update, email and
 * backup prompts. onStart hides the content and registers on the event bus. onResume reveals the
 * content only when no PIN is required, then starts sync, time and approval-request work. Bus
 * events and token view callbacks drive re-rendering, dialogs and navigation, and onStop
 * unregisters from the bus and saves the selected account. Static getIntent builders set the
 * extras that onCreate and the intent processor later read.
 */
package com.zendetra.authy.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ExistingWorkPolicy;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.databinding.DialogEmailVerificationReminderBinding;
import com.zendetra.authy.databinding.DialogEnableBackupPasswordBinding;
import com.zendetra.authy.databinding.DialogInAppUpdateFallbackBinding;
import com.zendetra.authy.databinding.DialogRestartConsentBinding;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.analytics.events.SearchBarEvent;
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.events.DeviceDeletedEvent;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.exceptions.NetworkErrorException;
import com.zendetra.authy.models.exceptions.NullStoredUserIdException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.CheckSecretKeyTask;
import com.zendetra.authy.models.tasks.DownloadRSAKeyTask;
import com.zendetra.authy.models.tasks.RotateKeyTask;
import com.zendetra.authy.models.tokens.DecryptionResultEvent;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity;
import com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationActivity;
import com.zendetra.authy.presentation.token.EmailValidationReminderState;
import com.zendetra.authy.presentation.token.TokensViewModel;
import com.zendetra.authy.presentation.token.ui.BackupPitch;
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationActivity;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.ui.ViewAnimationsExtensionsKt;
import com.zendetra.authy.ui.dialogs.AuthyDialogCreator;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.snackbar.EnableBackupReminderSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.EncryptedTokensViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.MainActionBar;
import com.zendetra.authy.ui.viewholders.tokens.MainActionBarImpl;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.TokensGridView;
import com.zendetra.authy.ui.viewholders.tokens.TokensListView;
import com.zendetra.authy.ui.viewholders.tokens.TokensView;
import com.zendetra.authy.user.entity.SelectedAccount;
import com.zendetra.authy.user.entity.SelectedApp;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.PostNotificationsPermission;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.verify.SecurityTesterKt;
import com.zendetra.authy.workers.AppsWorker;
import com.zendetra.common.feature_flag.entity.FeatureFlag;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.ktx.AppUpdateResult;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Callback;

/**
 * Host activity for the token views. It receives their callbacks through TokensView.Listener,
 * handles password entry and cancellation from the expired-password dialog, and gets intent-driven
 * actions from IntentProcessor.
 */
public class TokensActivity extends Hilt_TokensActivity implements
        PasswordTimestampExpiredDialog.OnPasswordEnteredListener,
        IntentProcessor.IntentCallback,
        TokensView.Listener {

    public static final String TAG = "TokensActivity";

    @Inject
    Bus bus;
    @Inject
    PasswordTimestampProvider passwordTimestampProvider;
    @Inject
    BackupManager backupManager;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    SyncPasswordStorage syncPasswordStorage;
    @Inject
    AnalyticsInfoStorage analyticsInfoStorage;
    @Inject
    LockManager lockManager;
    @Inject
    UserIdProvider userIdStorage;
    @Inject
    PushTokenRegister pushTokenRegister;
    @Inject
    AppsWorker appsWorker;
    @Inject
    IntentHelper intentHelper;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Lazy wrapper: the device id provider is only resolved on the first get() call, either in
     * onNewDeviceRequest or in setCurrentDeviceId.
     */
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject
    OTBridge otBridge;
    @Inject
    TransactionManager txManager;
    /**
     * Also lazy; it is only resolved when a sync succeeds and no user id is stored.
     */
    @Inject
    Lazy<RegistrationApi> registrationApi;
    @Inject
    UserInfoStorage userInfoStorage;
    @Inject
    PushNotificationIntentProcessor pushNotificationIntentProcessor;
    @Inject
    AppSettingsStorage appSettingsStorage;
    @Inject
    DeviceHelper2 deviceHelper;
    @Inject
    ConfigLoader configLoader;
    @Inject
    TokensCollection tokensCollection;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;
    @Inject
    PostNotificationsPermission postNotificationsPermission;
    @Inject
    FeatureFlagUsecase featureFlagUsecase;
    @Inject
    UserPreferencesRepositoryContract userPreferencesRepository;

    /**
     * Built in onCreate with this activity as callback target; updateView hands it the launch
     * intent on each unlocked resume.
     */
    private IntentProcessor intentProcessor;
    private NoAccountsViewHolder viewHolderNoAccounts;
    private EncryptedTokensViewHolder viewHolderEncryptedTokens;
    private MenuItem oneTouchMenuItem;
    private MenuItem searchMenuItem;
    /**
     * The current grid or list holder. Protected because swapViews replaces it through
     * setTokensView, and most rendering, search and selection logic reads its type and selection.
     */
    protected TokensView tokensView;
    /**
     * Content root of the current token view, re-assigned whenever setTokensView swaps views.
     */
    private View rootView;
    private MainActionBar actionBar;
    /**
     * Count of pending approval requests computed by the transaction manager. It drives the badge
     * on the bell menu item and starts at 0, so the badge stays hidden until the first fetch
     * succeeds.
     */
    private int requestsCounter;
    private NetworkErrorDialog dialogServerError;
    private TokensViewModel tokensViewModel;

    /**
     * Request code shared by startImmediateUpdate and onActivityResult, so the activity can tell
     * the immediate update result apart from other results.
     */
    private final Integer REQ_CODE_IMMEDIATE_UPDATE = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model feeds every observer registered below, so it must exist before
        // triggerInAppUpdates and the reminder checks run.
        tokensViewModel = new ViewModelProvider(this).get(TokensViewModel.class);
        pushNotificationIntentProcessor.processNotificationIntent(getIntent());
        // The grid or list choice comes from the stored preference, so the screen reopens in
        // whichever layout swapViews last saved.
        tokensView = getPreferredViewHolder();
        viewHolderNoAccounts = new NoAccountsViewHolder(this);
        viewHolderEncryptedTokens = new EncryptedTokensViewHolder(this);
        triggerInAppUpdates();
        actionBar = new MainActionBarImpl(this);
        // The action bar is attached before inflate so the inflated view can use it; setTokensView
        // repeats this same order when views are swapped.
        tokensView.setActionBar(actionBar);
        // rootView is the current content root. checkPinProtection and updateView toggle its
        // visibility.
        rootView = tokensView.inflate(this);
        setContentView(rootView);
        // The secondary holders inflate after setContentView, which suggests they attach into the
        // tokens view's layout rather than owning the window.
        viewHolderNoAccounts.inflate(this);
        viewHolderEncryptedTokens.inflate(this);
        dialogServerError = new NetworkErrorDialog(this);

        // Only loads when the collection is empty, so a collection already filled in this process
        // is not reloaded; configureTokensActivityViewWhenStarted repeats the same guard on each
        // start.
        if (tokensCollection.size() == 0) {
            tokensCollection.loadSync();
        }

        intentProcessor = new IntentProcessor(this);

        // Passing false as the last argument here differs from the health-check path in
        // onPerformHealthCheck, which uses the four-argument constructor. Failures surface through
        // dialogServerError.
        CheckSecretKeyTask checkSecretKeyTask = new CheckSecretKeyTask(getCheckSecretKeyCallback(), this, tokensCollection, bus, false);
        checkSecretKeyTask.execute();

        // This extra is only set by getIntentForAppLaunch, so the email and change-password
        // reminders run only on a launcher start, not on deep links or internal navigation.
        if (getIntent().getBooleanExtra("is_opened_from_launcher", false)) {
            performEmailValidationCheck();
            performChangePasswordReminderCheck();
        }

        // Set by the getIntent overloads when a token was just added. The toast needs both the app
        // name and the show_new flag.
        String appName = getIntent().getStringExtra("extras.app_name");
        if (appName != null) {
            if (getIntent().getBooleanExtra("extras.show_new", false)) {
                tokenAdded(getWindow().getDecorView().findViewById(android.R.id.content), appName);
                // Removing the flag from the activity's own intent means later reads of that
                // intent no longer see it, including the one intentProcessor receives in
                // updateView.
                getIntent().removeExtra("extras.show_new");
            }
        }

        performBackupReminderCheck();
        showRestoredTokensSnackbar();
    }

    /**
     * Reads the restored-token count from the intent and clears it right away, so the success
     * snackbar shows once per intent. For example, a count of 3 produces the plural message built
     * for 3, while 0 or a missing extra shows nothing.
     */
    private void showRestoredTokensSnackbar() {
        int tokensRecovered = getIntent().getIntExtra("restored_tokens_count", 0);
        getIntent().removeExtra("restored_tokens_count");

        if (tokensRecovered > 0) {
            TwilioSnackbar.Companion.make(
                    getWindow().getDecorView().getRootView(),
                    getString(R.string.tokens_restored_snackbar_title),
                    getResources().getQuantityString(
                            R.plurals.tokens_restored_snackbar_message,
                            tokensRecovered,
                            tokensRecovered
                    ), Snackbar.LENGTH_LONG, true, TwilioSnackbarOption.SUCCESS).show();
        }
    }

    /**
     * Shows a toast built from the anchor view with the added app's name formatted into the
     * success message.
     */
    public void tokenAdded(View anchorView, String appName) {
        Toast toast = ActivityExtensionsKt.createTokenAddedToast(anchorView, getString(R.string.token_addition_successful_toast_message, appName));
        toast.show();
    }

    /**
     * Nests two LiveData observers. Each time the immediate-update flag emits, the inner observer
     * checks the latest update result. An Available result with the flag true starts the blocking
     * immediate flow. A Downloaded result, from the flexible flow, asks for restart consent
     * regardless of the flag.
     */
    private void triggerInAppUpdates() {
        tokensViewModel.isImmediateUpdateAvailable().observe(this, immediateUpdateAvailable -> {
            tokensViewModel.getUpdateResult().observe(this, appUpdateResult -> {
                if (immediateUpdateAvailable && appUpdateResult instanceof AppUpdateResult.Available) {
                    ((AppUpdateResult.Available) appUpdateResult).startImmediateUpdate(this, REQ_CODE_IMMEDIATE_UPDATE);
                    tokensViewModel.trackInAppImmediateFlowStarted();
                } else if (appUpdateResult instanceof AppUpdateResult.Downloaded) {
                    showAppUpdateInstallationConsentDialog();
                    tokensViewModel.trackInAppFlexibleFlowDownloadCompleted();
                }
            });
        });
    }

    /**
     * Asks the user to restart into a downloaded flexible update. The install button completes the
     * update without dismissing the dialog itself.
     */
    private void showAppUpdateInstallationConsentDialog() {
        DialogRestartConsentBinding dialogRestartConsentBinding = DialogRestartConsentBinding.inflate(LayoutInflater.from(this));

        final AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.setView(dialogRestartConsentBinding.getRoot());
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);

        dialogRestartConsentBinding.cross.setOnClickListener(v -> alertDialog.dismiss());

        dialogRestartConsentBinding.installLater.setOnClickListener(v -> alertDialog.dismiss());

        dialogRestartConsentBinding.installUpdate.setOnClickListener(v -> {
            tokensViewModel.completeFlexibleUpdate();
            tokensViewModel.trackInAppFlexibleFlowInstallationApproved();
        });

        // Every dismissal, whether from the cross, the install-later button or a cancel, is
        // tracked as installation denied.
        alertDialog.setOnDismissListener(dialogInterface -> tokensViewModel.trackInAppFlexibleFlowInstallationDenied());

        alertDialog.show();
    }

    /**
     * Shown when the immediate update fails. It is full screen and cannot be cancelled, and its
     * one button sends the user to the app's store page.
     */
    private void showAppUpdateFallbackDialog() {
        DialogInAppUpdateFallbackBinding dialogInAppUpdateFallbackBinding = DialogInAppUpdateFallbackBinding.inflate(LayoutInflater.from(this));

        final AlertDialog alertDialog = (new AlertDialog.Builder(this, R.style.FullscreenDialog)).create();
        alertDialog.setView(dialogInAppUpdateFallbackBinding.getRoot());
        alertDialog.setCancelable(false);

        dialogInAppUpdateFallbackBinding.redirectUserButton.setOnClickListener(v -> {
            String packageName = getPackageName();
            try {
                // Tries the store app's URI scheme first; if no activity can handle it, the catch
                // retries with the web address of the same listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                Log.logException(e);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } finally {
                // Placed in finally so the interaction is tracked whichever of the two links was
                // used.
                tokensViewModel.trackInAppFallbackDialogInteraction();
            }
        });

        alertDialog.show();
    }

    /**
     * Observes the reminder state and acts only on ShouldShow. It shows the dialog and then tells
     * the view model it was shown, so the view model can stop emitting it again.
     */
    private void performEmailValidationCheck() {
        tokensViewModel.getReminderToBeShown().observe(this, emailValidationReminderState -> {
            if (emailValidationReminderState instanceof EmailValidationReminderState.ShouldShow) {
                EmailValidationReminderState.ShouldShow shouldShow = (EmailValidationReminderState.ShouldShow) emailValidationReminderState;
                showReminderDialog(shouldShow);
                tokensViewModel.onDialogShown();
                tokensViewModel.trackEmailReminderShown(shouldShow.getCountryCode());
            }
        });
    }

    /**
     * Builds a non-cancellable email-verification dialog, so the user has to choose verify or
     * skip. The why-we-need link only toggles the explanation text and does not close the dialog.
     */
    private void showReminderDialog(EmailValidationReminderState.ShouldShow shouldShow) {
        DialogEmailVerificationReminderBinding dialogEmailVerificationReminderBinding = DialogEmailVerificationReminderBinding.inflate(LayoutInflater.from(this));

        final AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.setView(dialogEmailVerificationReminderBinding.getRoot());
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);

        dialogEmailVerificationReminderBinding.txtEmailAddress.setText("(" + shouldShow.getEmail() + ")");

        dialogEmailVerificationReminderBinding.verifyButton.setOnClickListener(v -> {
            tokensViewModel.trackEmailReminderAccepted(shouldShow.getCountryCode());
            openEmailValidationActivity(shouldShow);
            alertDialog.dismiss();
        });

        dialogEmailVerificationReminderBinding.txtSkip.setOnClickListener(v -> {
            tokensViewModel.trackEmailReminderSkipped(shouldShow.getCountryCode());
            alertDialog.dismiss();
        });

        dialogEmailVerificationReminderBinding.txtWhyWeNeed.setOnClickListener(v -> {
            if (dialogEmailVerificationReminderBinding.txtDescription.getVisibility() == View.VISIBLE) {
                dialogEmailVerificationReminderBinding.txtDescription.setVisibility(View.GONE);
            } else {
                dialogEmailVerificationReminderBinding.txtDescription.setVisibility(View.VISIBLE);
            }
        });

        alertDialog.show();
    }

    private void openEmailValidationActivity(EmailValidationReminderState.ShouldShow shouldShow) {
        // The reminder state is passed on to the validation screen's intent builder, so the screen
        // starts with the email already known.
        Intent intent = EmailValidationActivity.Companion.getIntentForValidateEmailFromReminder(this, shouldShow);
        startActivity(intent);
    }

    /**
     * When the view model asks for the backup reminder, it reuses showEnableBackupDialog with a
     * skip button that permanently stops these reminders rather than just dismissing.
     */
    private void performBackupReminderCheck() {
        tokensViewModel.shouldShowBackupReminderDialog().observe(this, shouldShowBackupReminderDialog -> {
            if (shouldShowBackupReminderDialog) {
                showEnableBackupDialog(getString(R.string.enable_backup_dialog_hide_forever), view -> {
                    tokensViewModel.stopBackupReminderDialogs();
                    tokensViewModel.sendEnableBackupDialogStoppedEvent();
                    view.dismiss();
                });
            }
        });
    }

    /**
     * Marks the dialog as shown before building it, so a re-emission while it is open does not
     * count as unshown. Accepting opens the backup-password screen without a skip option, and
     * skipping only records the event.
     */
    private void performChangePasswordReminderCheck() {
        tokensViewModel.shouldShowChangePasswordDialog().observe(this, shouldShowChangePasswordReminderDialog -> {
            if (shouldShowChangePasswordReminderDialog) {
                tokensViewModel.setChangePasswordDialogShown();
                AuthyDialogCreator authyDialogCreator = new AuthyDialogCreator(
                        R.drawable.ic_change_password,
                        getString(R.string.change_backup_password_title),
                        getString(R.string.change_backup_password_message),
                        getString(R.string.change_backup_password_positive_button),
                        () -> {
                            tokensViewModel.sendUpdateBackupDialogAccepted();
                            openBackupPasswordScreen(false);
                            // The dialog creator takes Kotlin function types, so each lambda must
                            // return Unit.INSTANCE.
                            return Unit.INSTANCE;
                        },
                        () -> {
                            tokensViewModel.sendUpdateBackupDialogSkipped();
                            return Unit.INSTANCE;
                        }
                );
                authyDialogCreator.create(this).show();
            }
        });
    }

    /**
     * checkPinProtection runs before super.onStart so the content is already invisible when the
     * activity becomes visible. updateView in onResume decides whether to reveal it.
     */
    @Override
    protected void onStart() {
        checkPinProtection();
        // The runtime notification permission request only exists from API 33 (TIRAMISU), so older
        // versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationsPermission.requestPermission(this);
        }
        super.onStart();
        configureTokensActivityViewWhenStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    public void configureTokensActivityViewWhenStarted() {
        initViewHolders();

        bus.register(this);

        if (tokensCollection.size() == 0) {
            tokensCollection.loadSync();
        }
    }

    private void checkPinProtection() {
        // Content stays hidden until updateView confirms no PIN is required
        rootView.setVisibility(View.INVISIBLE);

        // When a PIN is needed, the holders are finished. configureTokensActivityViewWhenStarted
        // still runs after this in onStart and initializes them again.
        if (lockManager.mustAskToken()) {
            finishViewHolders();
        }
    }

    /**
     * Returns early while the lock still requires a PIN, leaving content hidden and skipping all
     * background work. Otherwise it shows the content, re-applies any active search query, starts
     * sync tasks, extends the unlock period and processes the launch intent.
     */
    private void updateView() {
        if (lockManager.mustAskToken()) return;

        rootView.setVisibility(View.VISIBLE);

        // A non-null search view means the menu exists. Re-running its query keeps the filtered
        // list after a resume instead of resetting to all tokens.
        if (getSearchView() != null) {
            searchTokens(getSearchView().getQuery().toString());
        } else {
            renderTokens();
        }

        startBackgroundTasks();
        lockManager.updateUnlockPeriod();
        intentProcessor.processIntent(getIntent());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // This callback only runs for configuration changes the activity handles itself; it hides
        // the soft keyboard from whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);

        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Undoes onStart. It unregisters from the bus and finishes the holders, then saves the
     * currently selected token so getSelectedToken can restore it on the next render.
     */
    @Override
    protected void onStop() {
        super.onStop();

        bus.unregister(this);

        finishViewHolders();

        if (tokensView.getSelectedToken() != null) {
            userPreferencesRepository.saveSelectedAccount(new SelectedApp(tokensView.getSelectedToken().getId()));
        }

        // Records the current app version at each stop; the stored value is what
        // startBackgroundTasks passes to the sync task.
        appSettingsStorage.updateAppVersion();
    }

    /**
     * The token view returns true when it did not consume back itself, and only then does the
     * default handling close the activity.
     */
    @Override
    public void onBackPressed() {
        if (tokensView != null && tokensView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Runs on each unlocked resume. It enqueues time-sync work, then starts a device sync whose
     * callback drives user-id recovery, downloads the RSA key and fetches pending approval
     * requests for the badge.
     */
    private void startBackgroundTasks() {
        TimeSyncService.enqueueWork(this, new Intent());

        // The stored app version comes from appSettingsStorage, which onStop updates.
        AuthySyncTask authySyncTask = new AuthySyncTask(
                getApplicationContext(),
                getAuthySyncCallback(),
                appSettingsStorage.getAppVersion(),
                true);
        authySyncTask.execute();

        DownloadRSAKeyTask downloadRSAKeyTask = new DownloadRSAKeyTask();
        downloadRSAKeyTask.execute();

        fetchApprovalRequests();
    }

    /**
     * Success needs no action; any failure of the secret-key check is shown in the server error
     * dialog.
     */
    private DefaultCallback<Void> getCheckSecretKeyCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
            }

            @Override
            public void onFail(Throwable t) {
                dialogServerError.show(t);
            }
        };
    }

    /**
     * Forwards the sync result to the public handlers below so both success and failure logic live
     * in one place each.
     */
    private DefaultCallback<Boolean> getAuthySyncCallback() {
        return new DefaultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean deleted) {
                onAuthySyncSuccessful(deleted);
            }

            @Override
            public void onFail(Throwable t) {
                onAuthySyncFailed(t);
            }
        };
    }

    /**
     * Continues only when the sync result is true. It then schedules token upload and migration
     * work, keeping any existing upload work. It re-sends the push token if a user id is stored,
     * and otherwise asks the server for the device status to recover the id. Finally it runs the
     * security test.
     */
    public void onAuthySyncSuccessful(Boolean deleted) {
        if (!deleted) {
            return;
        }

        // KEEP leaves already-queued upload work in place instead of replacing it.
        appsWorker.syncAndUploadTokensWork(ExistingWorkPolicy.KEEP);
        appsWorker.migrateTokensWork();

        Log.d(TAG, "authy device sync performed successfully successful");

        if (userIdStorage.getId() != null) {
            pushTokenRegister.sendPushToken(this);
        } else {
            Log.logException(new Exception("userIdStorage returned a null id"));

            // The stored phone, country code and this device's id identify the device in the
            // status request; getDeviceStatusListener handles the reply.
            UserInfo userInfo = userInfoStorage.load();
            String phone = userInfo.getPhone();
            String countryCode = userInfo.getCountryCode();
            String uniqueId = DeviceHelper.getDeviceId(getApplicationContext());

            registrationApi.get().getDeviceStatus(phone, countryCode, uniqueId).enqueue(getDeviceStatusListener());
        }

        String deviceAnonymousId = DeviceHelper.getAnalyticsDeviceInfo(getApplicationContext()).getDeviceAnonymousId();

        SecurityTesterKt.testSecurity(deviceAnonymousId, userPreferencesRepository, getApplicationContext(), analyticsController);
    }

    /**
     * Network errors are ignored silently; every other failure is shown in the server error
     * dialog.
     */
    public void onAuthySyncFailed(Throwable t) {
        if (!(t instanceof NetworkErrorException)) {
            dialogServerError.show(t);
        }
    }

    /**
     * Reacts only when registration returned non-empty data. It refreshes the bell item's
     * visibility and re-fetches approval requests so the badge reflects the new accounts.
     */
    @Subscribe
    public void onOneTouchEnabled(OneTouchRegistrationService.OneTouchRegistrationSuccessful successful) {
        if (!successful.getData().isEmpty()) {
            oneTouchMenuItemVisibility();
            fetchApprovalRequests();
        }
    }

    /**
     * Saves the user id from the device status reply, but only when storage reports no saved id
     * and the response says the id is valid. Both rejected cases are logged instead, and request
     * failures are ignored.
     */
    private Callback<DeviceStatus> getDeviceStatusListener() {
        return new DefaultCallback<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus response) {
                if (userIdStorage.isSaved()) {
                    Log.logException(new NullStoredUserIdException("userIdStorage.isSaved()"));
                    return;
                }

                if (!response.isUserIdValid()) {
                    Log.logException(new Exception("!response.isUserIdValid()"));
                    return;
                }

                userIdStorage.saveId(response.getUserId());
            }

            @Override
            public void onFail(Throwable t) {
            }
        };
    }

    /**
     * This legacy reminder dialog is only used when the new backup-password flow flag is off.
     */
    @Subscribe
    public void onShowBackupsPasswordReminder(RememberBackupsPasswordDialog.RememberBackupsPasswordEvent eventData) {
        if (!featureFlagUsecase.isFeatureEnabled(FeatureFlag.BACKUP_PASSWORD_FLOW_ANDROID)) {
            new RememberBackupsPasswordDialog(this, backupManager).showIfNeeded();
        }
    }

    /**
     * Clears local user data for the given cause, tracks it, and opens the invalidation screen.
     * NEW_TASK with CLEAR_TASK replaces the whole task, so back cannot return to the token list.
     */
    @Subscribe
    public void onShowDeviceDeletedReminder(DeviceDeletedEvent deviceDeletedEvent) {
        DeviceInvalidationCause cause = deviceDeletedEvent.getData();

        tokensViewModel.deleteUserData(cause);
        tokensViewModel.trackDeviceInvalidationEvent(cause);

        Intent deviceInvalidationIntent = DeviceInvalidationActivity.getIntent(this, cause);
        deviceInvalidationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(deviceInvalidationIntent);
    }

    /**
     * Stores a device id in the lazily created provider; onNewDeviceRequest reads it back from the
     * same provider.
     */
    public void setCurrentDeviceId(String deviceId) {
        deviceIdProvider.get().setDeviceId(deviceId);
    }

    public void deregisterOneTouchAccounts() {
        otBridge.removeOneTouchAccounts();
    }

    /**
     * Re-renders after any change to the collection. It hides the search item when no visible
     * tokens remain and re-applies the current query so filtering survives the change.
     */
    @Subscribe
    public void onTokensModified(TokensModifiedEvent tokensChangedEvent) {
        renderTokens();

        if (searchMenuItem != null)
            searchMenuItem.setVisible(!tokensCollection.getVisibleApps().isEmpty());

        if (getSearchView() != null)
            searchTokens(getSearchView().getQuery().toString());
    }

    /**
     * Picks exactly one of three views. With no visible tokens, the no-accounts view is shown. In
     * grid mode with no selectable token, such as when every token is still encrypted, the
     * encrypted view is shown. Otherwise the token view is shown, and in grid mode with nothing
     * selected it selects the restored token. The token list is always pushed, even to a hidden
     * view.
     */
    public void renderTokens() {
        List<Token> tokens = tokensCollection.getVisibleApps();

        if (tokens.size() == 0) {
            viewHolderNoAccounts.setVisible(true);
            viewHolderEncryptedTokens.setVisible(false);
            tokensView.setVisible(false);
        } else if (tokensCollection.firstSelectable() == null && tokensView.getType() == TokensView.Type.grid) {
            viewHolderNoAccounts.setVisible(false);
            viewHolderEncryptedTokens.setVisible(true);
            tokensView.setVisible(false);
        } else {
            viewHolderNoAccounts.setVisible(false);
            viewHolderEncryptedTokens.setVisible(false);
            tokensView.setVisible(true);
            if (tokensView.getType() == TokensView.Type.grid && tokensView.getSelectedToken() == null) {
                Token selectedToken = getSelectedToken();
                if (selectedToken != null) {
                    tokensView.showToken(selectedToken);
                }
            }
        }

        tokensView.setTokens(tokens);
    }

    /**
     * Restores the saved selection. With nothing saved, or when the saved id is missing,
     * encrypted, marked for deletion or hidden, it falls back to the collection's first selectable
     * token, which itself may be null.
     */
    private Token getSelectedToken() {
        SelectedAccount selectedAccount = userPreferencesRepository.getSelectedAccount();
        if (selectedAccount == null)
            return tokensCollection.firstSelectable();

        // The saved account is assumed to be a SelectedApp, which is the only kind this activity
        // saves.
        String selectedTokenId = ((SelectedApp) selectedAccount).getId();
        Token token = tokensCollection.findById(selectedTokenId);

        if (token != null && token.isEncrypted() || token == null || token.isMarkedForDeletion() || token.isHidden())
            return tokensCollection.firstSelectable();

        return token;
    }

    /**
     * Opens the confirmation screen for a device asking to join. The requester id passed on is the
     * one held by deviceIdProvider, not a field of the request, and the country code argument is
     * left empty.
     */
    @Subscribe
    public void onNewDeviceRequest(NewDeviceRequest newDeviceRequest) {
        String requesterDeviceId = deviceIdProvider.get().getDeviceId();
        AddDeviceRequest data = newDeviceRequest.getData();
        String requesterDeviceName = data.getDeviceName();
        String requestId = data.getRequestId();
        String raw = data.getConfirmationToken();
        String countryCode = "";
        String ipAddress = data.getIpAddress();
        Intent intent = ConfirmNewDeviceActivity.getDefaultIntent(this, raw, requesterDeviceId, requesterDeviceName, ipAddress, countryCode, requestId);
        startActivity(intent);
    }

    @Subscribe
    public void onPerformHealthCheck(PerformHealthCheckEvent performHealthCheckEvent) {
        // Unlike the check started in onCreate, this uses the four-argument constructor, and
        // errors again go to the server error dialog.
        CheckSecretKeyTask checkSecretKeyTask = new CheckSecretKeyTask(getCheckSecretKeyCallback(), this, tokensCollection, bus);
        checkSecretKeyTask.execute();
    }

    @Subscribe
    public void onRotateKeys(RotateKeysEvent rotateKeysEvent) {
        // The rotation nonce comes from the event; failure comes back as a KeyRotationFailedEvent
        // on the bus, handled below.
        new RotateKeyTask(getApplicationContext(), rotateKeysEvent.getKeyRotationNonce(), bus).execute();
    }

    /**
     * Stores the incoming sync password first, then asks the user for the new password. The dialog
     * reports back through onPasswordEntered or onDialogCancelled.
     */
    @Subscribe
    public void onSyncPassword(SyncPasswordEvent syncPasswordEvent) {
        SyncPassword syncPassword = syncPasswordEvent.getData();
        syncPasswordStorage.save(syncPassword);

        PasswordTimestampExpiredDialog dialog = new PasswordTimestampExpiredDialog(this, this);
        dialog.setSyncPassword(syncPassword);
        dialog.show();
    }

    @Subscribe
    public void onTimeOutOfSync(TimeOutOfSyncEvent timeOutOfSyncEvent) {
        // A time-out-of-sync event restarts the token view's countdown so displayed codes match
        // the corrected clock.
        tokensView.restartTimer();
    }

    @Subscribe
    public void onKeyRotationFailed(RotateKeyTask.KeyRotationFailedEvent keyRotationFailedEvent) {
        Dialog dialog = DialogHelper.getSimpleDialog(
                R.string.dialogs_rsa_rotation_failed_title,
                R.string.dialogs_rsa_rotation_failed_message,
                this);
        dialog.show();
    }

    @Override
    public void onShowTransactions(Token token) {
        // Opens the transaction list for the approval account that the bridge maps to this token.
        Intent transactionListIntent = TransactionsListActivity.getIntent(this, otBridge.getAccount(token));
        startActivity(transactionListIntent);
    }

    /**
     * Looks the token up by id and type and sets its new flag from the caller before showing it.
     * An unknown token is ignored.
     */
    @Override
    public void onShowApp(String appId, TokenType type, boolean showNew) {
        final Token token = tokensCollection.find(appId, type);

        if (token != null) {
            token.setNew(showNew);
            showToken(token);
        }
    }

    /**
     * Static helper used by the one-shot layout listener in showToken to detach itself.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Looks the token up by name or account type; if nothing matches, nothing happens.
     */
    @Override
    public void onShowApp(String appIdOrName) {
        Token token = tokensCollection.findByNameOrAccountType(appIdOrName);
        if (token != null) {
            showToken(token);
        }
    }

    /**
     * In list mode, scrolling to a token needs laid-out rows, so it waits for the next global
     * layout and then removes the listener so it runs only once. Grid mode shows the token
     * immediately.
     */
    private void showToken(Token token) {
        if (tokensView.getType() == TokensView.Type.list) {
            final View v = getWindow().getDecorView();
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tokensView.showToken(token);
                    removeOnGlobalLayoutListener(v, this);
                }
            });
        } else {
            tokensView.showToken(token);
        }
    }

    @Override
    public void onShowLearnMore() {
    }

    /**
     * Asks the view model how to pitch backups after a token is added. A dialog pitch shows the
     * backup dialog with a plain skip. A snackbar pitch builds a snackbar on the content view and
     * shows it after 2000 ms. Any other pitch shows nothing.
     */
    @Override
    public void onShowBackupPasswordDialog() {
        BackupPitch backupPitch = tokensViewModel.shouldAskBackupOnTokenAddition();
        if (backupPitch instanceof BackupPitch.ShowBackupDialog) {
            showEnableBackupDialog(getString(R.string.skip), Dialog::dismiss);
        } else if (backupPitch instanceof BackupPitch.ShowBackupSnackbar) {
            Snackbar snackbar = EnableBackupReminderSnackbar.INSTANCE.make(
                    getWindow()
                            .getDecorView()
                            .findViewById(android.R.id.content),
                    ((Snackbar sbar) -> {
                        sbar.dismiss();
                        tokensViewModel.sendEnableBackupSnackBarAcceptedEvent();
                        openBackupPasswordScreen(true);
                        return Unit.INSTANCE;
                    }),
                    ((Snackbar sbar) -> {
                        tokensViewModel.sendEnableBackupSnackBarSkippedEvent();
                        sbar.dismiss();
                        return Unit.INSTANCE;
                    })
            );
            // The snackbar builder can return null, which is only logged.
            if (snackbar != null) {
                ActivityHelper.runOnUiThread(snackbar::show, 2000);
            } else {
                Log.logException(new Exception("android.R.id.content is null"));
            }
        }
    }

    /**
     * Builds a non-cancellable enable-backup dialog. Close always just dismisses, skip hands the
     * dialog to the caller's onSkip, and enable opens the backup screen with a skip option. Both
     * close and skip record the same skipped event.
     */
    private void showEnableBackupDialog(String skipText, Consumer<AlertDialog> onSkip) {
        DialogEnableBackupPasswordBinding dialogEnableBackupPasswordBinding = DialogEnableBackupPasswordBinding.inflate(LayoutInflater.from(this));

        final AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.setView(dialogEnableBackupPasswordBinding.getRoot());
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);

        dialogEnableBackupPasswordBinding.closeButton.setOnClickListener(v -> {
            tokensViewModel.sendEnableBackupDialogSkippedEvent();
            alertDialog.dismiss();
        });

        dialogEnableBackupPasswordBinding.skipButton.setText(skipText);
        dialogEnableBackupPasswordBinding.skipButton.setOnClickListener(v -> {
            tokensViewModel.sendEnableBackupDialogSkippedEvent();
            onSkip.accept(alertDialog);
        });

        dialogEnableBackupPasswordBinding.enableBackupButton.setOnClickListener(v -> {
            tokensViewModel.sendEnableBackupDialogAcceptedEvent();
            openBackupPasswordScreen(true);
            alertDialog.dismiss();
        });

        // The dialog appears 2000 ms later and only if the activity is not finishing by then. The
        // shown state is recorded only when it really appeared.
        ActivityHelper.runOnUiThread(() -> {
            if (!isFinishing()) {
                alertDialog.show();
                tokensViewModel.setBackupDialogShown();
            }
        }, 2000);
    }

    /**
     * The flag controls whether the backup-password screen offers a skip; change-password
     * reminders pass false, backup pitches pass true.
     */
    private void openBackupPasswordScreen(boolean withSkipOption) {
        startActivity(BackupPasswordComposeActivity.Companion.getIntent(this, withSkipOption));
    }

    /**
     * Applies a new backup password in order. It saves the server's password timestamp, sets the
     * password, turns on and performs backup key enrollment, then decrypts stored tokens with it.
     * The pending sync password is cleared only at the end.
     */
    @Override
    public void onPasswordEntered(String newPassword, SyncPassword syncPassword) {
        long timestamp = syncPassword.getPasswordTimestamp();
        passwordTimestampProvider.save(timestamp);

        backupManager.setPassword(newPassword);
        backupManager.changeBackupKeyEnrollment(true);

        backupKeyEnrollment.enroll();

        tokensCollection.decryptTokens(newPassword);

        Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();

        syncPasswordStorage.clear();
    }

    /**
     * Decryption results arrive on the bus; notifying the collection triggers the
     * TokensModifiedEvent path that re-renders.
     */
    @Subscribe
    public void onDecryptedTokens(DecryptionResultEvent decryptionResultEvent) {
        tokensCollection.notifyChanges();
    }

    /**
     * Declining the password prompt turns backups off and expires the stored timestamp, then tells
     * the user with a short toast.
     */
    @Override
    public void onDialogCancelled() {
        backupManager.disable();
        passwordTimestampProvider.expireTimestamp();
        Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
    }

    /**
     * The bell item uses a custom action view, which does not route taps through
     * onOptionsItemSelected, so its inner view gets its own click listener calling the same
     * method. Badge, search, view switch and bell visibility are then refreshed from current
     * state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);

        oneTouchMenuItem = menu.findItem(R.id.oneTouch);
        View bellView = oneTouchMenuItem.getActionView();
        View background = bellView.findViewById(R.id.bell);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureOneTouchSettingsOption();
            }
        });

        setRequestBadgeCounter();

        searchMenuItem = menu.findItem(R.id.search);

        if (searchMenuItem != null)
            setupSearch();

        updateSwitchViewsMenu(menu);
        oneTouchMenuItemVisibility();

        return true;
    }

    /**
     * Hides search when the system has no searchable configuration for this activity. Otherwise it
     * shows search only while visible tokens exist and wires focus and query listeners. Losing
     * focus with an empty query clicks the close button to collapse the field, and gaining focus
     * logs a search-started event.
     */
    private void setupSearch() {
        SearchableInfo searchableInfo = getSearchableInfo();

        if (searchableInfo == null) {
            searchMenuItem.setVisible(false);
            return;
        }

        searchMenuItem.setVisible(!tokensCollection.getVisibleApps().isEmpty());

        SearchView searchView = getSearchView();
        // Integer.MAX_VALUE removes the default width cap so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchableInfo);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardHelper.hideKeyboard(v, TokensActivity.this);
                    if (searchView.getQuery().toString().isEmpty())
                        searchView.findViewById(R.id.search_close_btn).performClick();
                } else {
                    SearchBarEvent event = (SearchBarEvent) EventFactory.createEvent(EventType.TOKEN_SEARCH_STARTED);
                    analyticsController.sendSearchBarEvent(event);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchTokens(query);
                KeyboardHelper.hideKeyboard(TokensActivity.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                searchTokens(query);
                return true;
            }
        });
    }

    /**
     * Any failure reading the searchable info is logged and mapped to null, which makes
     * setupSearch hide the search item.
     */
    private SearchableInfo getSearchableInfo() {
        try {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            return searchManager.getSearchableInfo(new ComponentName(getApplicationContext(), TokensActivity.class));
        } catch (Exception ex) {
            Log.logException(ex);
            return null;
        }

    }

    /**
     * Filters the token view. An empty query goes through renderTokens to restore the normal view
     * choice, while a non-empty one jumps to the first match.
     */
    private void searchTokens(String text) {
        tokensView.search(text);

        if (text.isEmpty()) {
            renderTokens();
        } else {
            tokensView.showFirstToken();
        }
    }

    /**
     * The menu is shown only if both the default handling and the token view agree; the switch
     * item is refreshed first so its label matches the current view.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateSwitchViewsMenu(menu);
        return super.onPrepareOptionsMenu(menu) && tokensView.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.scanToken:
                showAddAccount();
                return true;

            case R.id.toogleView:
                swapViews();
                return true;

            case R.id.oneTouch:
                configureOneTouchSettingsOption();
                return true;

            case R.id.settingsButton: {
                final Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            }

            // Home is consumed with no action.
            case android.R.id.home:
                return true;
        }
        return false;
    }

    /**
     * Gathers the serial id of every approval account and opens the transaction list with them. It
     * returns false and opens nothing when there are no accounts. The analytics call passes a null
     * token, which sendAnalyticsEvent never reads for this event type.
     */
    public boolean configureOneTouchSettingsOption() {

        final Intent i = new Intent(this, TransactionsListActivity.class);

        ArrayList<String> serialIds = new ArrayList();
        ArrayList<OneTouchAccountModel> oneTouchAccountModels = new ArrayList(otBridge.getAccounts());

        if (oneTouchAccountModels.size() > 0) {
            for (OneTouchAccountModel otAccount : oneTouchAccountModels) {
                serialIds.add(otAccount.getSerialId());
            }
            i.putExtra("extras.account_serial_ids", serialIds);
            startActivity(i);
            sendAnalyticsEvent((OneTouchEvent) EventFactory.createEvent(EventType.ONETOUCH_BUTTON_CLICKED), null);
            return true;
        }

        return false;
    }

    /**
     * The bell item is visible exactly when the bridge holds at least one approval account.
     */
    public boolean isOneTouchEnabled() {
        return otBridge.getAccounts().size() > 0;
    }

    /**
     * Authenticator tokens are marked for deletion only after the confirmation dialog's delete
     * callback. Tokens of the authy type are hidden at once without a dialog, and other types are
     * ignored. Each path sends its own hide event.
     */
    @Override
    public void onRemoveToken(Token token) {
        if (token.getType() == TokenType.authenticator) {
            new DialogDeleteToken(this, new DialogDeleteToken.OnDialogClicked() {
                @Override
                public void onDelete(AuthenticatorToken token) {
                    tokensCollection.markForDeletion(token, true);
                    AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE);
                    sendAnalyticsEvent(event, token);
                }
            }).show((AuthenticatorToken) token);
        } else if (token.getType() == TokenType.authy) {
            tokensCollection.hide(token);
            AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_AUTHY_HIDE);
            sendAnalyticsEvent(event, token);
        }
    }

    @Override
    public void onEditToken(Token token) {
        // Only authenticator tokens can be edited; other types do nothing here.
        if (token.getType() == TokenType.authenticator) {
            Intent intent = intentHelper.getEditAccountIntent(this, (AuthenticatorToken) token);
            startActivity(intent);
        }
    }

    @Override
    public void onDecryptTokens() {
        startActivity(DecryptAccountsActivity.getIntent(this));
    }

    @Override
    public void changeEncryptedViewVisibility(Boolean isVisible) {
        viewHolderEncryptedTokens.setVisible(isVisible);
    }

    /**
     * Leaves decrypt mode and clears the token's new flag through the collection so the change is
     * stored, not just set on the object.
     */
    @Override
    public void onShowToken(Token token) {
        showDecryptMode(false);

        if (token.isNew()) {
            tokensCollection.setNew(token, false);
        }
    }

    /**
     * Builds a selection event with grid position and view mode. For AuthyToken instances the
     * transactional OTP flag is added, and a null flag counts as false.
     */
    @Override
    public void onTokenSelected(Token token, AccountEvent.ViewMode viewMode, int row, int column) {
        AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_SELECT);
        event.setAccountColumn(column);
        event.setAccountRow(row);
        event.setViewMode(viewMode);

        if (token instanceof AuthyToken) {
            Boolean hit = ((AuthyToken) token).getTransactionalOtp();
            if (hit == null)
                hit = false;
            event.setTransactionalOtp(hit);
        }

        sendAnalyticsEvent(event, token);
    }

    @Override
    public void onScanTransaction(AuthyToken token) {
        // The serial id is sent as a decimal string; the same numeric id is passed to the scan
        // screen.
        TransactionalOtpEvent event = (TransactionalOtpEvent) EventFactory.createEvent(EventType.SCAN_TRANSACTION_BUTTON_CLICKED);
        event.setAppId(Long.toString(token.getSerialId()));
        analyticsController.sendTransactionalOtpEvent(event);

        Intent intent = ScanTransactionPayloadActivity.getIntent(this, token.getSerialId());

        startActivity(intent);
    }

    @Override
    public void onTokenCopied(Token token) {
        sendAnalyticsEvent((AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_COPY), token);
    }

    @Override
    public void onTokenCorrupted(Token token, CryptoException e) {
        AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_CORRUPTED);
        // The full stack trace of the crypto failure is attached as text to the event.
        event.setCorruptedAccountError(android.util.Log.getStackTraceString(e));
        sendAnalyticsEvent(event, token);
    }

    /**
     * Handles only the immediate-update result. A cancelled update closes this activity, so the
     * user cannot continue on the old version. A failed update shows the fallback dialog that
     * points to the store. Other result codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_IMMEDIATE_UPDATE) {
            if (resultCode == RESULT_CANCELED) {
                tokensViewModel.trackInAppImmediateFlowCancelled();
                finish();
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                showAppUpdateFallbackDialog();
                tokensViewModel.trackImmediateFlowFailed();
            }
        }
    }

    /**
     * Only the token view and the no-accounts holder take part in init and finish; the
     * encrypted-tokens holder is not in this list.
     */
    public List<ViewHolder> getViewHolders() {
        return Arrays.asList((ViewHolder) tokensView, viewHolderNoAccounts);
    }

    /**
     * Saves the start time before sending the click event, so a later step can measure how long
     * adding an account took.
     */
    protected void showAddAccount() {
        analyticsInfoStorage.setAddAccountStartTime(System.currentTimeMillis());
        AddAccountEvent event = (AddAccountEvent) EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED);
        event.setSourceView("token");
        analyticsController.sendAddAccountEvent(event);
        startActivity(intentHelper.getAddAccountIntent(this));
    }

    public void initViewHolders() {
        for (ViewHolder viewHolder : getViewHolders()) {
            viewHolder.init();
        }
    }

    public void finishViewHolders() {
        for (ViewHolder viewHolder : getViewHolders()) {
            viewHolder.finish();
        }
    }

    public void showDecryptMode(boolean show) {
        tokensView.setVisible(!show);
    }

    /**
     * Builds a fresh holder of the requested type; any type other than grid gets a list view.
     */
    public TokensView getTokensViewHolder(TokensView.Type type) {
        if (type == TokensView.Type.grid) {
            return new TokensGridView(this, this, configLoader, userPreferencesRepository);
        }
        return new TokensListView(this, this, configLoader, userPreferencesRepository);
    }

    /**
     * Maps list to grid and any other type to list, then builds a new holder of that type.
     */
    public TokensView getOther(TokensView.Type type) {
        return getTokensViewHolder(type == TokensView.Type.list ? TokensView.Type.grid : TokensView.Type.list);
    }

    private TokensView getPreferredViewHolder() {
        return getTokensViewHolder(getViewPref());
    }

    private TokensView.Type getViewPref() {
        return userPreferencesRepository.getPreferredView();
    }

    /**
     * Switching layouts has a required order. The selection is saved first, because the new holder
     * starts with none, and the new type is stored as the preference. The old holder is finished
     * before its replacement is inflated and set as content. Because setContentView replaced the
     * layout, the secondary holders are inflated again, and renderTokens restores the selection in
     * grid mode.
     */
    public void swapViews() {
        saveSelectedAccount();

        TokensView other = getOther(tokensView.getType());

        userPreferencesRepository.savePreferredView(other.getType());

        ((ViewHolder) tokensView).finish();
        setTokensView(other);

        // Clearing focus triggers the focus listener, which hides the keyboard and collapses an
        // empty search field.
        if (getSearchView() != null) {
            getSearchView().clearFocus();
        }

        viewHolderNoAccounts.inflate(this);
        viewHolderEncryptedTokens.inflate(this);
        renderTokens();
    }

    /**
     * Persists the current selection only when one exists, so an earlier saved selection is kept
     * otherwise.
     */
    private void saveSelectedAccount() {
        Token selectedToken = tokensView.getSelectedToken();
        if (selectedToken != null) {
            userPreferencesRepository.saveSelectedAccount(new SelectedApp(selectedToken.getId()));
        }
    }

    /**
     * The switch item takes its title and icon from the current view type and is hidden while no
     * visible tokens exist.
     */
    private void updateSwitchViewsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.toogleView);
        menuItem.setTitle(tokensView.getType().getTitle());
        menuItem.setIcon(tokensView.getType().getIconDrawable());
        menuItem.setVisible(!tokensCollection.getVisibleApps().isEmpty());
    }

    /**
     * Approval events are sent as they are, without token data, so token may be null for them.
     * Every other account event is filled from the token first, so those callers must pass a
     * non-null token.
     */
    private void sendAnalyticsEvent(AccountEvent event, Token token) {
        if (event instanceof OneTouchEvent) {
            OneTouchEvent e = (OneTouchEvent) event;
            analyticsController.sendOneTouchEvent(e);
        } else {
            event.setInfoFromToken(token);
            analyticsController.sendAccountEvent(event);
        }
    }

    /**
     * Safe to call before the menu exists; it does nothing until onCreateOptionsMenu has stored
     * the item.
     */
    private void oneTouchMenuItemVisibility() {
        if (oneTouchMenuItem != null) {
            oneTouchMenuItem.setVisible(isOneTouchEnabled());
        }
    }

    /**
     * Shows the count on the bell while it is positive, capped as text at "9+", and plays a shake
     * animation. For example, 3 shows "3", 12 shows "9+", and 0 hides the badge. It does nothing
     * before the menu exists.
     */
    private void setRequestBadgeCounter() {
        if (oneTouchMenuItem != null) {
            View bellView = oneTouchMenuItem.getActionView();
            TextView requestsCountView = bellView.findViewById(R.id.requests_count);
            requestsCountView.setVisibility(requestsCounter > 0 ? View.VISIBLE : View.GONE);
            if (requestsCounter > 0) {
                requestsCountView.setText(requestsCounter > 9 ? "9+" : "" + requestsCounter);
                ViewAnimationsExtensionsKt.vibrateAnimationOnXAxis(requestsCountView);
            }
        }
    }

    /**
     * Installs a holder as the screen. It attaches the action bar, inflates it as the new content
     * root and initializes it. Callers must finish the old holder themselves, as swapViews does.
     */
    public void setTokensView(TokensView tokensView) {
        this.tokensView = tokensView;
        this.tokensView.setActionBar(actionBar);
        rootView = this.tokensView.inflate(this);
        setContentView(rootView);
        ((ViewHolder) this.tokensView).init();
    }

    /**
     * Each finished-fetch event on the bus starts another fetch of pending approval requests.
     */
    @Subscribe
    public void onTransactionsLoaded(FetchApprovalRequestsFinishedEvent event) {
        fetchApprovalRequests();
    }

    /**
     * The transaction manager reduces the fetched requests and accounts to a pending count, which
     * then refreshes the badge.
     */
    private void updatePendingApprovalRequestsNumber(List<ApprovalRequest> approvalRequests, List<OneTouchAccountModel> approvalOneTouchAccountModels) {
        requestsCounter = txManager.getPendingApprovalRequestsNumber(approvalRequests, approvalOneTouchAccountModels);
        setRequestBadgeCounter();
    }

    /**
     * Requests only pending approval requests for the transaction manager's accounts; the result
     * arrives in FetchApprovalRequestsCallback.
     */
    private void fetchApprovalRequests() {
        ArrayList<ApprovalRequestStatusOption> statusOptions = new ArrayList<>();
        statusOptions.add((new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending)).build());
        FetchApprovalRequestsCallback callback = new FetchApprovalRequestsCallback();
        FetchApprovalRequestsTask fetchApprovalRequestsTask = new FetchApprovalRequestsTask(getApplicationContext(), callback, statusOptions, txManager.getAccounts());
        fetchApprovalRequestsTask.execute();
    }


    /**
     * Returns null until onCreateOptionsMenu has found the search item. Callers check for null
     * before reading the query.
     */
    private SearchView getSearchView() {
        if (searchMenuItem == null)
            return null;

        return (SearchView) searchMenuItem.getActionView();
    }


    /**
     * With clearTask, CLEAR_TOP, NEW_TASK and CLEAR_TASK together start this screen as the only
     * activity in a new task; without it the intent is a plain start.
     */
    public static Intent getIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, TokensActivity.class);

        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return intent;
    }

    /**
     * Marks the start as a launcher start so onCreate runs the email and change-password
     * reminders.
     */
    public static Intent getIntentForAppLaunch(Context context) {
        Intent intent = new Intent(context, TokensActivity.class);
        intent.putExtra("is_opened_from_launcher", true);
        return intent;
    }

    /**
     * The show-token action and its three extras are added only when both app id and type are
     * given. The app name is added independently, and onCreate only shows the added toast when
     * show_new is also present.
     */
    public static Intent getIntent(Context context, String appId, TokenType type, boolean showNew, boolean clearTask, String appName) {
        Intent intent = getIntent(context, clearTask);

        if (appId != null && type != null) {
            intent.setAction(IntentProcessor.Action.showToken.toString());
            intent.putExtra("extras.app_id", appId);
            intent.putExtra("extras.token_type", type);
            intent.putExtra("extras.show_new", showNew);
        }

        if (appName != null) {
            intent.putExtra("extras.app_name", appName);
        }

        return intent;
    }

    /**
     * Builds on the six-argument overload and adds the backup-password dialog flag as an extra.
     */
    public static Intent getIntent(Context context, String appId, TokenType type, boolean showNew, boolean clearTask, boolean showBackupPasswordDialog, String appName) {
        Intent intent = TokensActivity.getIntent(context, appId, type, showNew, clearTask, appName);
        intent.putExtra("extras.show_backup_password_dialog", showBackupPasswordDialog);

        return intent;
    }

    /**
     * Inner class so the callback can update this activity's badge directly. A failed fetch is
     * ignored and the previous count stays shown.
     */
    public class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {
        @Override
        public void onSuccess(FetchApprovalRequestsFinishedEvent data) {
            updatePendingApprovalRequestsNumber(data.getRequests(), data.getOneTouchAccountModels());

        }

        @Override
        public void onFail(Throwable t) {
        }
    }
}
