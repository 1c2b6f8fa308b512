/*
 * Settings screen that switches authenticator backups on and off, lists the backed-up accounts and
 * opens the backup password change. Dependencies are injected through Authy.inject and views
 * through ButterKnife in onCreateView. The fragment listens on the Otto bus only between onResume
 * and onPause, and refreshes its list on token events. Switching backups on sends the user either
 * to decrypt stored encrypted tokens or to set a password. An expired password timestamp instead
 * goes through PasswordTimestampExpiredDialog, whose callbacks either save the new password or
 * turn backups off.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.activities.googleAuthenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.googleAuthenticator.DecryptAccountsActivity;
import com.zendetra.authy.adapters.AuthenticatorBackupsAdapter;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.NetworkHelper;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Collection;

import javax.inject.Inject;

public class ExternalAccountsFragment extends Fragment implements View.OnTouchListener, PasswordTimestampExpiredDialog.OnPasswordEnteredListener {

    public static final int RENAME_REQUEST_CODE = 0;
    /**
     * These view fields are filled by ButterKnife.inject in onCreateView and are null before it
     * runs.
     */
    @InjectView(R.id.backup_enable_row_toggle_button) ToggleButton onOffButton;
    @InjectView(R.id.backup_change_password_section) View changePasswordRow;
    @InjectView(R.id.backup_list) ListView listViewBackups;
    @InjectView(R.id.backup_separator_line_grey) View separatorLine;

    @Inject TokensCollection tokensCollection;
    @Inject PasswordTimeStampStorage timeStampStorage;
    @Inject BackupManager backupManager;
    @Inject SyncPasswordStorage syncPasswordStorage;

    @Inject Bus bus;

    private AuthenticatorBackupsAdapter backupListAdapter;
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.backup_activity, container, false);

        // Injection runs before ButterKnife and before any use of the injected fields below it.
        Authy.inject(getActivity(), this);
        ButterKnife.inject(this, view);

        changePasswordRow.setOnTouchListener(this);

        backupListAdapter = new AuthenticatorBackupsAdapter(getActivity());
        listViewBackups.setAdapter(backupListAdapter);

        // One dialog instance is reused for every toggle, and this fragment receives its
        // password-entered and cancel callbacks.
        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(getActivity(), this);

        setFonts(R.id.backup_enable_row_toggle_button);

        return view;
    }

    /**
     * Each id is looked up from the root of onOffButton's view, so this must run after
     * ButterKnife.inject has set onOffButton.
     */
    private void setFonts(Integer ... id) {
        Activity context = getActivity();
        AssetManager assetManager = context.getAssets();
        for (Integer integer : id) {
            FontHelper.setFont(FontHelper.Font.MONTSERRAT, onOffButton.getRootView().findViewById(integer), assetManager);
        }
    }

    /**
     * By the time the click arrives the toggle has already flipped, so isChecked() holds the state
     * the user asked for. When the timestamp is expired, the toggle is forced off first and the
     * stored sync password is handed to the dialog.
     */
    @OnClick(R.id.backup_enable_row_toggle_button)
    public void onBackupsToggleClicked(ToggleButton toggleButton ) {


        // Need to prompt user for password change.
        if ( timeStampStorage.isExpired() ) {
            setBackupsState(false);
            SyncPassword syncPassword = syncPasswordStorage.load();
            dialogPasswordTimestampExpired.setSyncPassword(syncPassword);
            dialogPasswordTimestampExpired.show();
        } else {
            setBackupsState(toggleButton.isChecked());
        }
    }

    /**
     * Switching on does not enable backupManager here. It only opens the decrypt or password
     * screen, and the toggle is later redrawn from backupManager.isEnabled() in onResume.
     * Switching off disables backups and updates the UI at once.
     */
    private void setBackupsState(boolean show ) {
        Log.d("show backups:" + show);

        if (show) {
            if (tokensCollection.hasEncrypted()) {
                // encrypted tokens have to be decrypted first
                showDecryptAccountsView();
            } else {
                showChangePassword();
            }
        } else {
            backupManager.setEnabled(false);
            renderBackupsState(false);
        }
    }

    /**
     * Changes only the display: it sets the toggle and shows or hides the password row and
     * separator line together, without touching backup settings.
     */
    private void renderBackupsState(boolean show) {
        onOffButton.setChecked(show);
        int visibility = show ? View.VISIBLE : View.GONE;
        changePasswordRow.setVisibility(visibility);
        separatorLine.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // The stored enabled flag is read again on every resume, so the toggle matches the backup
        // manager after returning from the password or decrypt screens. The bus is registered
        // before notifyChanges so that any event it posts can reach this fragment's subscribers.
        renderBackupsState(backupManager.isEnabled());
        tokensCollection.notifyChanges();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the fragment is paused are not delivered to it.
        bus.unregister(this);
    }

    @Subscribe
    public void onTokensModified(TokensCollection.TokensModifiedEvent e) {
        Collection<AuthenticatorToken> tokens = tokensCollection.getAuthenticatorTokens();
        backupListAdapter.clear();
        backupListAdapter.addAll(tokens);
        backupListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTokenUploaded(TokensCollection.TokenUploadedEvent e) {
        backupListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTokenUploading(TokensCollection.TokenUploadingEvent e) {
        backupListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs for touch events on the password row. The offline and expired-timestamp checks come
     * first and only show a toast. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if ( !NetworkHelper.isOnline(view.getContext()) ) {
            Toast.makeText(view.getContext(), R.string.backups_toast_cant_change_password_offline, Toast.LENGTH_SHORT).show();
        } else if ( timeStampStorage.isExpired() ) {
            Toast.makeText(view.getContext(), R.string.backups_toast_cant_change_password_until_update, Toast.LENGTH_SHORT).show();
        } else {
            showChangePassword();
        }

        return false;
    }

    private void showChangePassword() {
        Log.d("showChangePassword");
        Intent intent = ChangeBackupPasswordActivity.getIntent(this.getActivity(), false, false);
        startActivity(intent);
    }

    private void showDecryptAccountsView() {
        Log.d("showDecryptAccountsView");
        Intent intent = DecryptAccountsActivity.getIntent(this.getActivity());
        startActivity(intent);
    }

    @Override
    public void onPasswordEntered(String password, SyncPassword syncPassword) {

        long timeStamp = syncPassword.getPasswordTimestamp();
        timeStampStorage.save(timeStamp);

        backupManager.setPassword(password);

        tokensCollection.clearEncrypted();
        tokensCollection.notifyChanges();


        Intent upIntent = new Intent(this.getActivity(), AuthyMainActivity.class);
        NavUtils.navigateUpTo(this.getActivity(), upIntent);

        Toast.makeText(this.getActivity(), R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();

        syncPasswordStorage.clear();
    }

    @Override
    public void onDialogCancelled() {
        setBackupsState(false);
        timeStampStorage.expireTimestamp();
        if ( this.getActivity() != null ) Toast.makeText(this.getActivity(), R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
    }
}
