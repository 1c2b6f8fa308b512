/*
 * Runs the backup settings screen: an on/off toggle, a change-password row shown only while
 * backups are on, and a list of backed-up accounts that opens a rename screen when an item is
 * tapped. onCreateView builds the storages, the expiry dialog and the list adapter, and registers
 * the adapter as a listener on the shared AppManager. onResume then syncs the toggle with the flag
 * stored in GoogleAuthConfig. A toggle click is gated on the stored password timestamp. If it has
 * expired, backups are forced off and the password dialog opens; the dialog's two callbacks either
 * save the new timestamp and password, or keep backups off and expire the timestamp. Turning
 * backups on without an expiry is never done here directly and is handed to
 * SetupBackupPasswordActivity.
 */
package com.zendetra.authy.settings;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zendetra.authy.AuthyMainActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.adapters.BackupListAdapter;
import com.zendetra.authy.api.NetworkHelper;
import com.zendetra.authy.googleAuthenticator.AccountNameActivity;
import com.zendetra.authy.googleAuthenticator.SetupBackupPasswordActivity;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.GoogleAuthConfig;
import com.zendetra.authy.models.sync.SyncPassword;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.tasks.UploadGoogleAccountsTask;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Serves as its own touch listener for the change-password row and as the listener that receives
 * the expiry dialog's results.
 */
public class BackupsFragment extends Fragment implements View.OnTouchListener, PasswordTimestampExpiredDialog.OnPasswordEnteredListener {
    /**
     * Request code passed to startActivityForResult when the rename screen is opened from the
     * list.
     */
    public static final int RENAME_REQUEST_CODE = 0;
    /**
     * Stays null until onCreateView inflates the layout, so findViewById below must not be called
     * before then.
     */
    private View layout = null;
    private ListView listViewBackups;
    private BackupListAdapter backupListAdapter;
    private View changePasswordRow;
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;
    private PasswordTimeStampStorage timeStampStorage;
    private UserIdStorage userIdStorage;
    private SyncPasswordStorage syncPasswordStorage;
    private ToggleButton onOffButton;

    public BackupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing this as the listener makes the dialog report back through onPasswordEntered or
        // onDialogCancelled in this fragment.
        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(getActivity(), (PasswordTimestampExpiredDialog.OnPasswordEnteredListener) this);
        timeStampStorage = new PasswordTimeStampStorage(getActivity());
        userIdStorage = new UserIdStorage(getActivity());
        syncPasswordStorage = new SyncPasswordStorage(getActivity());

        layout = inflater.inflate(R.layout.backup_activity, container, false);
        // Hands this fragment instance to ActivityHelper so code outside the fragment can reach
        // it.
        ActivityHelper.setBackupsFragment(this);
        listViewBackups = (ListView) findViewById(R.id.backup_list);
        changePasswordRow = findViewById(R.id.backup_change_password_section);
        // The row responds through onTouch rather than a click listener, so every touch event it
        // receives runs that method.
        changePasswordRow.setOnTouchListener(this);
        onOffButton = (ToggleButton)findViewById(R.id.backup_enable_row_toggle_button);

        onOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToggleButton(v);
            }
        });

        backupListAdapter = new BackupListAdapter(getActivity());

        // The adapter is registered on the AppManager singleton, so
        // AppManager.notifyDataSetChanged calls made in onResume, undeleteApp and
        // onPasswordEntered go through the same manager the list listens to.
        AppManager.getInstance().addOnAppChangedListener(backupListAdapter);

        listViewBackups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                onBackupItemClick(parent, view, position, id);

            }
        });

        listViewBackups.setAdapter(backupListAdapter);

        backupListAdapter.notifyDataSetChanged();
        // Must run after the layout is inflated, because setFonts looks up views inside this
        // layout.
        setFonts();

        return layout;
    }

    public View findViewById(int resourceId) {
        return layout.findViewById(resourceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored flag each time the screen returns, for example after
        // SetupBackupPasswordActivity closes, so the toggle and the change-password row match it.
        showBackupsState(GoogleAuthConfig.areBackupsEnabled());
        AppManager.getInstance().notifyDataSetChanged();
    }


    /**
     * A ToggleButton flips its checked state before calling onClick, so isChecked here is the
     * state the user just asked for.
     */
    public void onClickToggleButton(View view) {
        ToggleButton button = (ToggleButton)view;
        // When the timestamp has expired, nothing the user chose is applied: backups go off and
        // the dialog is filled with the locally stored sync password before it is shown.
        if (timeStampStorage.isExpired()) {
            setBackupsEnable(false);
            SyncPassword syncPassword = syncPasswordStorage.load();
            dialogPasswordTimestampExpired.setSyncPassword(syncPassword);
            dialogPasswordTimestampExpired.show();
        } else {
            // The user asked to turn backups on. The check is undone at once, and the password
            // screen opens in mode 1 if encrypted apps exist or in mode 2 otherwise.
            if (button.isChecked()) {
                button.setChecked(false);

                if (AppManager.getInstance().hasEncryptedApps()){
                    showDecryptAccountsView();
                }
                else {
                    showChangePassword();
                }
            } else {
                // Only reached when isChecked is false, so this branch always disables backups.
                setBackupsEnable(button.isChecked());
            }
        }
    }

    /**
     * Saves the flag, updates the toggle and row, and refreshes the list. Only when enabling does
     * it start an upload, using the stored password timestamp and user id.
     */
    private void setBackupsEnable(boolean enable){
        GoogleAuthConfig.setBackupsEnabled(enable);
        showBackupsState(enable);
        backupListAdapter.notifyDataSetChanged();
        if(enable){
            long timestamp = timeStampStorage.getPasswordTimestamp();
            new UploadGoogleAccountsTask(timestamp, userIdStorage.getId()).execute();
        }
    }

    /**
     * Sets the toggle's checked state as well, and shows or hides the grey separator line together
     * with the change-password row.
     */
    private void showBackupsState(boolean backupsEnable){
        View line = findViewById(R.id.backup_separator_line_grey);

        onOffButton.setChecked(backupsEnable);
        if (backupsEnable) {
            changePasswordRow.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            changePasswordRow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the deletion mark is cleared and saved on the app before AppManager restores
     * it and refreshes its listeners.
     */
    public void undeleteApp(GoogleAuthApp app) {
        app.unmarkForDeletion();
        app.saveConfig();
        AppManager.getInstance().unDeleteApp(app);
        AppManager.getInstance().notifyDataSetChanged();
    }

    /**
     * Applies the font by reflection over every field declared in R.id. For each public field it
     * reads the id as an Integer and styles the view with that id in this layout. Any exception
     * for a field, such as a value that is not an Integer or a failure inside FontHelper, is
     * caught, and the loop moves on to the next field.
     */
    private void setFonts() {
        AssetManager assets = getActivity().getAssets();
        Class classResId = R.id.class;
        Field[] tmp = classResId.getDeclaredFields();

        for (Field resId : tmp) {
            try {
                if (Modifier.isPublic(resId.getModifiers())) {
                    // R.id fields are static, so the object passed to Field.get is ignored.
                    FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById((Integer) resId.get(classResId)), assets);
                }
            } catch (ClassCastException cce){
                continue;
            } catch (Exception e) {
                continue;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!NetworkHelper.isOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.backups_toast_cant_change_password_offline, Toast.LENGTH_SHORT).show();
        } else if (timeStampStorage.isExpired()) {
            Toast.makeText(view.getContext(), R.string.backups_toast_cant_change_password_until_update, Toast.LENGTH_SHORT).show();
        } else{
            showChangePassword();
        }
        return false;


    }

    /**
     * Mode 2 is the change-password path, used from the row and from the toggle when there are no
     * encrypted apps.
     */
    private void showChangePassword() {
        Intent changePassword = new Intent(getActivity(), SetupBackupPasswordActivity.class);

        changePassword.putExtra("MODE", 2);
        changePassword.putExtra("NO_SKIP", true);

        startActivity(changePassword);
    }

    /**
     * Mode 1 is used only from the toggle when AppManager reports encrypted apps.
     */
    private void showDecryptAccountsView() {
        Intent decryptAccountsView = new Intent(getActivity(), SetupBackupPasswordActivity.class);

        decryptAccountsView.putExtra("MODE", 1);
        decryptAccountsView.putExtra("NO_SKIP", true);

        startActivity(decryptAccountsView);
    }

    public BackupListAdapter getBackupListAdapter() {
        return backupListAdapter;
    }

    public void setBackupListAdapter(BackupListAdapter backupListAdapter) {
        this.backupListAdapter = backupListAdapter;
    }

    /**
     * Looks up the app at the tapped position in the adapter. The position is sent as
     * GOOGLE_APP_INDEX and the app's current name as NAME, so the rename screen can prefill it.
     */
    public void onBackupItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        final GoogleAuthApp app = getBackupListAdapter().getApp(position);
        Intent renameIntent = new Intent(getActivity(), AccountNameActivity.class);
        renameIntent.putExtra("RENAME_MODE", true);
        renameIntent.putExtra("GOOGLE_APP_INDEX", position);
        renameIntent.putExtra("NAME", app.name);
        startActivityForResult(renameIntent, RENAME_REQUEST_CODE);
    }

    @Override
    public void onPasswordEntered(String password, SyncPassword syncPassword) {
        long passwordTimestamp = syncPassword.getPasswordTimestamp();
        timeStampStorage.save(passwordTimestamp);
        GoogleAuthConfig.setPassword(password);
        AppManager.getInstance().clearEncryptedApps();
        AppManager.getInstance().notifyDataSetChanged();

        NavUtils.navigateUpTo(getActivity(), new Intent(getActivity(), AuthyMainActivity.class));
        Toast.makeText(getActivity(), R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        syncPasswordStorage.clear();
    }

    @Override
    public void onDialogCancelled() {
        //get the toggle button, set it to disabled and set backups to disabled
        setBackupsEnable(false);
        // Besides turning backups off, this marks the stored timestamp as expired, so the next
        // toggle click goes down the expired branch again.
        timeStampStorage.expireTimestamp();
        // The fragment may already be detached when the dialog is cancelled, and in that case
        // getActivity returns null.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
        }
    }
}
