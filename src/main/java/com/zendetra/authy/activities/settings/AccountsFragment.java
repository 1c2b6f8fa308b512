/*
 * Shows the account settings screen: a list of saved tokens with per-token popup menus, a backup
 * on/off switch, a change-password row and a backup-key info modal. Token changes go through
 * AccountsViewModel, whose LiveData results are observed with the view lifecycle; each change then
 * reloads the list through dataChanged and sends an analytics event. The backup switch passes
 * through toggleBackups and setBackupsState, which check password-timestamp expiry, network state
 * and encrypted accounts before opening other screens or a confirmation dialog. Bus events for
 * token uploads refresh single rows, but only between onResume and onPause.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.AccountEvent;
import com.zendetra.analytics.events.AddAccountEvent;
import com.zendetra.analytics.events.BackupEvent;
import com.zendetra.analytics.events.ButtonClickEvent;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.R;
import com.zendetra.authy.api.NetworkHelper;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.databinding.DialogDisableBackupWarningBinding;
import com.zendetra.authy.extensions.LongExtensionsKt;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.events.AnalyticsUtilsKt;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokenUploadedEvent;
import com.zendetra.authy.models.tokens.TokenUploadingEvent;
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent;
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity;
import com.zendetra.authy.report_token.view.ReportTokenActivity;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.ui.adapters.TokensAdapter;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DisableBackupDialogMessageBuilder;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.widget.DataChangedReceiver;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

public class AccountsFragment extends Hilt_AccountsFragment implements
        PasswordTimestampExpiredDialog.OnPasswordEnteredListener,
        DialogDeleteToken.OnDialogClicked,
        TokensAdapter.TokensAdapterCallback {

    /**
     * Opened with ACTION_VIEW when the link inside the backup-key info modal is tapped.
     */
    public static final String WHAT_IS_A_BACKUP_KEY_URL =
            "https://help.example/articles/19753636799131-What-is-a-Backup-Password-Can-it-be-recovered";
    /**
     * Pattern used by renderBackupsState to format the stored backup password timestamp.
     */
    static final String PASSWORD_DATE_FORMAT = "MM/dd/yyyy";
    @BindView(R.id.btnToggleBackups)
    SwitchCompat onOffButton;
    @BindView(R.id.backup_change_password_section)
    View changePasswordRow;
    @BindView(R.id.listViewTokens)
    RecyclerViewEmptySupport tokensList;
    @BindView(R.id.listContainer)
    RelativeLayout listContainer;
    @BindView(R.id.btnAddAccount)
    View btnAddAccount;

    @BindView(R.id.backup_password_date)
    TextView backupPasswordDateView;

    @BindView(R.id.backup_key_info_tooltip)
    ImageView backupKeyInfoTooltip;

    @BindView(R.id.compose_view)
    androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Compose state shared with the modal bridge set up in onCreateView; the tooltip click sets it
     * to true to show the modal.
     */
    private MutableState<Boolean> showDialogFlagState = SnapshotStateKt.mutableStateOf(false,
            SnapshotStateKt.structuralEqualityPolicy());

    private TokensAdapter tokensAdapter;
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;
    private DialogDeleteToken dialogDeleteToken;
    private AccountsViewModel viewModel;

    @Inject
    BackupManagerCoordinator backupManagerCoordinator;

    @Inject
    PasswordTimestampProvider timeStampStorage;

    @Inject
    SyncPasswordStorage syncPasswordStorage;

    @Inject
    AnalyticsController analyticsController;

    @Inject
    BackupKeyEnrollment backupKeyEnrollment;

    @Inject
    Bus bus;

    @Inject
    ConfigLoader configLoader;

    @Inject
    FeatureFlagUsecase featureFlagUsecase;

    @Inject
    OTBridge otBridge;

    @Inject
    IntentHelper intentHelper;

    @Inject
    AnalyticsInfoStorage analyticsInfoStorage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so all token and backup calls below share one ViewModel
        // instance.
        viewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        final View rootView = inflater.inflate(R.layout.tab_accounts, container, false);

        ButterKnife.bind(this, rootView);
        tokensList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tokensAdapter = new TokensAdapter(getActivity(), otBridge, configLoader, intentHelper, this);

        tokensList.setAdapter(tokensAdapter);
        // getEmptyView adds its view to listContainer, so this must run after ButterKnife.bind has
        // bound the container.
        tokensList.setEmptyView(getEmptyView());

        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(getActivity(), this);
        dialogDeleteToken = new DialogDeleteToken(getActivity(), this);

        // renderBackupsState and the offline path call setChecked, which also fires this listener;
        // the isPressed check keeps those changes from re-entering toggleBackups.
        onOffButton.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed()) toggleBackups(onOffButton);
        });

        // The modal link logs the click, then opens the help page; null is returned only to
        // satisfy the Function0 signature.
        AccountsFragmentComposeBrigeKt.setBackupKeyInfoModalVisible(composeView, showDialogFlagState, () -> {
            BackupEvent backupEvent = (BackupEvent) EventFactory.createEvent(EventType.BACKUP_KEY_TOOLTIP_LINK_CLICKED);
            analyticsController.sendBackupEvent(backupEvent);
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(WHAT_IS_A_BACKUP_KEY_URL)
                    )
            );
            return null;
        });
        backupKeyInfoTooltip.setOnClickListener(view -> {
            BackupEvent backupEvent = (BackupEvent) EventFactory.createEvent(EventType.BACKUP_KEY_TOOLTIP_CLICKED);
            analyticsController.sendBackupEvent(backupEvent);
            showDialogFlagState.setValue(true);
        });


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        renderTokens();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when ReportTokenActivity is started from the token popup
        // menu.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {

                // The report screen returns its success text in this extra; the list is then
                // reloaded because the reported token may have changed.
                String message = data.getStringExtra("extras.report_token_message");
                TwilioSnackbar.Companion
                        .make(getActivity().getWindow().getDecorView().getRootView(), message, 0, TwilioSnackbarOption.SUCCESS)
                        .show();
                dataChanged();
            }

        }
    }

    /**
     * Builds the empty-list label and attaches it to listContainer before reading its layout
     * params, so the cast to RelativeLayout.LayoutParams depends on that order.
     */
    private View getEmptyView() {
        TextView emptyTextView = new TextView(getActivity());
        listContainer.addView(emptyTextView);
        emptyTextView.setText(R.string.no_tokens___title);
        emptyTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) emptyTextView.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which turns the centering rule on.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        emptyTextView.setLayoutParams(textParams);
        emptyTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_view));
        emptyTextView.setVisibility(View.GONE);
        return emptyTextView;
    }

    @Override
    public void onItemMenuClicked(Token token, View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);

        // Hidden tokens and tokens marked for deletion get the restore menu; other tokens get
        // their kind's normal menu.
        if (token instanceof AuthyToken) {
            if (token.isHidden()) {
                popup.getMenuInflater().inflate(R.menu.restore_token_settings_menu, popup.getMenu());
            } else {
                popup.getMenuInflater().inflate(R.menu.authy_token_visible_settings_menu, popup.getMenu());
            }
        } else if (token instanceof AuthenticatorToken) {
            if (token.isMarkedForDeletion()) {
                popup.getMenuInflater().inflate(R.menu.restore_token_settings_menu, popup.getMenu());
            } else {
                popup.getMenuInflater().inflate(R.menu.authenticator_token_active_settings_menu, popup.getMenu());
                // The edit intent arrives through a callback and is attached to the edit item;
                // because onMenuItemSelection returns false for that id, the platform starts the
                // attached intent when it is chosen.
                intentHelper.getEditAccountIntent(requireActivity(), (AuthenticatorToken) token, intent -> {
                    MenuItem menuItem = popup.getMenu().findItem(R.id.edit);
                    menuItem.setIntent(intent);
                });
            }
        }

        popup.setOnMenuItemClickListener(onMenuItemSelection(token));
        popup.show();
    }

    /**
     * A branch is taken only when both the type field and the runtime class agree; any other
     * combination, or an unknown item id, returns false.
     */
    public PopupMenu.OnMenuItemClickListener onMenuItemSelection(Token token) {
        return item -> {
            if (token.getType() == TokenType.authy && token instanceof AuthyToken) {
                final AuthyToken authyToken = (AuthyToken) token;
                final int itemId = item.getItemId();
                if (itemId == R.id.hide_token) {
                    changeHidden(authyToken, true, () -> {
                        sendAccountEvent(EventType.ACCOUNT_AUTHY_HIDE, authyToken);
                        return null;
                    });
                    return true;
                } else if (itemId == R.id.report_token) {

                    // Started for a result so onActivityResult can show the report message and
                    // refresh the list.
                    Intent intent = ReportTokenActivity.Companion.getIntent(getContext(), authyToken.getSerialId());
                    startActivityForResult(intent, 1001);
                    return true;
                } else if (itemId == R.id.restore) {
                    changeHidden(authyToken, false, () -> {
                        sendAccountEvent(EventType.ACCOUNT_AUTHY_REVEALED, authyToken);
                        return null;
                    });
                    return true;
                }
            } else if (token.getType() == TokenType.authenticator && token instanceof AuthenticatorToken) {
                final AuthenticatorToken aToken = (AuthenticatorToken) token;
                final int itemId = item.getItemId();
                // Removing only opens the confirmation dialog; the token is marked for deletion
                // later in onDelete, once the user confirms.
                if (itemId == R.id.remove) {
                    dialogDeleteToken.show(aToken);
                    return true;
                } else if (itemId == R.id.restore) {
                    markTokenForDeletion(aToken, false, () -> {
                        sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_UNDELETE, aToken);
                        return null;
                    });
                    return true;
                }
            }
            // Returning false lets the platform handle the item, which starts any intent attached
            // to it, such as the edit intent.
            return false;
        };
    }

    /**
     * Called by DialogDeleteToken once the user confirms the removal started from the popup menu.
     */
    @Override
    public void onDelete(AuthenticatorToken token) {
        markTokenForDeletion(token, true, () -> {
            sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE, token);
            return null;
        });
    }

    /**
     * Observed with the fragment view as lifecycle owner. The list is refreshed before the analytics
     * callback runs.
     */
    private void markTokenForDeletion(AuthenticatorToken token, boolean delete, Function0<Void> callback) {
        viewModel.markForDeletion(token, delete).observe(getViewLifecycleOwner(), unused -> {
            dataChanged();
            callback.invoke();
        });
    }

    /**
     * Follows the same pattern as markTokenForDeletion but identifies the token by its app id; the
     * list is refreshed before the analytics callback runs.
     */
    private void changeHidden(AuthyToken token, boolean hidden, Function0<Void> callback) {
        viewModel.setHiddenAuthyToken(token.getAppId().appId, hidden).observe(getViewLifecycleOwner(), unused -> {
            dataChanged();
            callback.invoke();
        });
    }

    /**
     * Reloads the list, then broadcasts the change through DataChangedReceiver so other parts of
     * the app can update.
     */
    private void dataChanged() {
        renderTokens();
        DataChangedReceiver.Companion.notify(requireActivity());
    }

    /**
     * When the password timestamp has expired, backups are turned off first whatever the switch
     * shows. A saved password then opens the re-entry dialog; without one, a toast explains that
     * the account can't be backed up.
     */
    public void toggleBackups(SwitchCompat switchButton) {
        if (timeStampStorage.isExpired()) {
            setBackupDisabled();
            SyncPassword password = syncPasswordStorage.load();
            if (password != null) {
                dialogPasswordTimestampExpired.setSyncPassword(password);
                dialogPasswordTimestampExpired.show();
            } else {
                Toast.makeText(getActivity(), R.string.backups_toast_account_cant_be_backed_up, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Called from the change listener, so isChecked already holds the state the user switched
        // to.
        setBackupsState(switchButton.isChecked());
    }

    @OnClick(R.id.backup_change_password)
    public void onChangePassword() {
        // The offline check comes before the expiry check, so an offline user sees the offline
        // message even when the timestamp has also expired.
        if (!NetworkHelper.isOnline(getActivity())) {
            TwilioSnackbar.Companion
                    .make(getActivity().getWindow().getDecorView().getRootView(), getText(R.string.backups_toast_cant_change_password_offline), 0, TwilioSnackbarOption.ERROR)
                    .show();
            return;
        }

        if (timeStampStorage.isExpired()) {
            Toast.makeText(getActivity(), R.string.backups_toast_cant_change_password_until_update, Toast.LENGTH_SHORT).show();
            return;
        }
        showChangePassword();
    }

    @OnClick(R.id.btnAddAccount)
    public void onAddAccount() {
        // The click time is stored before the event is sent and the add-account screen opens.
        analyticsInfoStorage.setAddAccountStartTime(System.currentTimeMillis());
        AddAccountEvent addAccountEvent = (AddAccountEvent) EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED);
        addAccountEvent.setSourceView("settings");
        analyticsController.sendAddAccountEvent(addAccountEvent);
        intentHelper.getAddAccountIntent(getActivity(), null, intent -> startActivity(intent));
    }

    private void setBackupsState(boolean enable) {
        if (enable) {
            if (!NetworkHelper.isOnline(getActivity())) {
                TwilioSnackbar.Companion
                        .make(getActivity().getWindow().getDecorView().getRootView(), getText(R.string.backups_toast_cant_enable_password_offline), 0, TwilioSnackbarOption.ERROR)
                        .show();
                // Resets the switch in code; the listener ignores this change because the button
                // is not pressed.
                onOffButton.setChecked(false);
                return;
            }

            // Each call adds a new observer. Accounts that are still encrypted must be decrypted
            // first; otherwise the password setup screen opens. The enable event is sent in both
            // cases.
            viewModel.hasEncrypted().observe(getViewLifecycleOwner(), encrypted -> {
                if (encrypted) {
                    showDecryptAccountsView();
                } else {
                    showChangePassword();
                }
                BackupEvent backupEvent = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_ENABLE);
                backupEvent.setBackupMode(BackupEvent.BackupMode.SETTINGS);
                analyticsController.sendBackupEvent(backupEvent);
            });
        } else {
            // The switch is already off at this point; the confirmation dialog either confirms
            // that or turns it back on.
            showDisableConfirmationDialog();
        }
    }

    /**
     * Updates the coordinator, then the UI, then analytics; used by the expiry path, the disable
     * dialog and onDialogCancelled.
     */
    private void setBackupDisabled() {
        backupManagerCoordinator.disable();
        renderBackupsState(false);
        BackupEvent backupEvent = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_DISABLE);
        backupEvent.setBackupMode(BackupEvent.BackupMode.SETTINGS);
        analyticsController.sendBackupEvent(backupEvent);
    }

    /**
     * The change-password row and date line are only shown while backups are enabled.
     */
    private void renderBackupsState(boolean enable) {
        onOffButton.setChecked(enable);
        int visibility = enable ? View.VISIBLE : View.GONE;
        changePasswordRow.setVisibility(visibility);

        // The timestamp is in seconds and is scaled to milliseconds for formatting, e.g.
        // 1,700,000,000 s becomes 1,700,000,000,000 ms; a value of 0 or less hides the date.
        long backupTimestamp = timeStampStorage.getPasswordTimestamp();
        if (enable && backupTimestamp > 0) {
            backupPasswordDateView.setVisibility(View.VISIBLE);
            String formattedDate = LongExtensionsKt.convertToDateString(backupTimestamp * 1000L, PASSWORD_DATE_FORMAT);
            backupPasswordDateView.setText(
                    getString(R.string.backups_activity_password_date, formattedDate)
            );
        } else {
            backupPasswordDateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus subscriptions run only while resumed, because onPause unregisters this fragment.
        bus.register(this);
        // Re-reads backup state on every resume so the switch matches changes made on other
        // screens.
        renderBackupsState(backupManagerCoordinator.isEnabled());
        DataChangedReceiver.Companion.notify(requireActivity());
        tokensAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Each call adds an observer tied to the fragment view lifecycle and replaces both token lists in
     * the adapter.
     */
    public void renderTokens() {
        viewModel.loadTokens()
                 .observe(getViewLifecycleOwner(), response ->
                         tokensAdapter.setTokens(
                                 response.getAuthenticators(), response.getAuthys()
                         )
                 );
    }

    /**
     * Approval request fetches can change what rows display, so the whole list is redrawn.
     */
    @Subscribe
    public void onTransactionsLoaded(FetchApprovalRequestsFinishedEvent event) {
        tokensAdapter.notifyDataSetChanged();
    }

    /**
     * The upload bus events each redraw only the affected token row.
     */
    @Subscribe
    public void onTokenUploaded(TokenUploadedEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploading(TokenUploadingEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploadingFailed(TokenUploadingFailedEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
        // A failed upload is also logged with its error after the row is redrawn.
        Log.logException(event.getError());
    }

    private void showChangePassword() {
        startActivity(BackupPasswordComposeActivity.Companion.getIntent(getContext(), false));
    }

    private void showDecryptAccountsView() {
        startActivity(DecryptAccountsActivity.getIntent(getActivity()));
    }

    @Override
    public void onPasswordEntered(String password, final SyncPassword syncPassword) {
        // Syncs using the newly entered password and the old password's timestamp, then enrolls
        // the backup key before leaving this screen.
        viewModel.syncPassword(password, syncPassword.getPasswordTimestamp());
        backupKeyEnrollment.enroll();

        // The saved password is cleared only inside the callback, after navigation and the
        // confirmation toast.
        intentHelper.getAddAccountIntent(getActivity(), intent -> {
            NavUtils.navigateUpTo(getActivity(), intent);
            Toast.makeText(getActivity(),
                    R.string.setup_backups_password__password_changed,
                    Toast.LENGTH_LONG)
                 .show();
            syncPasswordStorage.clear();
        });
    }

    /**
     * Cancelling the password dialog disables backups and expires the timestamp, so the next
     * toggle takes the expired path again.
     */
    @Override
    public void onDialogCancelled() {
        setBackupDisabled();
        timeStampStorage.expireTimestamp();
        // The fragment may already be detached when the dialog closes, so the toast is skipped
        // without an activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.backups_toast_disabled, Toast.LENGTH_SHORT)
                 .show();
        }
    }

    private void sendAccountEvent(EventType type, Token token) {
        // No event is sent once the fragment is detached, as LiveData callbacks can finish late.
        if (getActivity() != null) {
            AccountEvent accountEvent = (AccountEvent) EventFactory.createEvent(type);
            accountEvent.setInfoFromToken(AnalyticsUtilsKt.toAnalyticsToken(token));
            analyticsController.sendAccountEvent(accountEvent);
        }
    }

    private void showDisableConfirmationDialog() {
        DialogDisableBackupWarningBinding dialogBinding =
                DialogDisableBackupWarningBinding.inflate(LayoutInflater.from(getActivity()));

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(dialogBinding.getRoot());
        // Neither back nor an outside touch closes the dialog, so one of the two buttons always
        // decides the switch state.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_curved_background);

        String[] bulletItems = getResources().getStringArray(R.array.disable_backup_dialog_description);

        int gapMargin = getResources().getDimensionPixelSize(R.dimen.disable_backup_bullet_gap);
        int textColor = ContextCompat.getColor(getContext(), R.color.default_text_view);
        int radius = getResources().getDimensionPixelSize(R.dimen.disable_backup_bullet_radius);

        // The bullet gap, text color and bullet radius are resolved from resources and passed in
        // pixels and color ints.
        dialogBinding.message.setText(DisableBackupDialogMessageBuilder.INSTANCE.buildDialogMessage(
                bulletItems,
                gapMargin,
                textColor,
                radius
        ));

        dialogBinding.cancelButton.setOnClickListener(view -> {
            // The user switched backups off to open this dialog, so cancelling turns the switch
            // and the change-password row back on.
            renderBackupsState(true);

            alertDialog.dismiss();

            ButtonClickEvent event = (ButtonClickEvent) EventFactory.createEvent(EventType.DISABLE_BACKUP_CONFIRMATION_DENIED);
            analyticsController.sendButtonClickEvent(event);
        });

        dialogBinding.disableBackupButton.setOnClickListener(view -> {
            // Only this button actually disables backups through the coordinator.
            setBackupDisabled();

            alertDialog.dismiss();

            ButtonClickEvent event = (ButtonClickEvent) EventFactory.createEvent(EventType.DISABLE_BACKUP_CONFIRMATION_ACCEPTED);
            analyticsController.sendButtonClickEvent(event);
        });

        alertDialog.show();
    }
}
