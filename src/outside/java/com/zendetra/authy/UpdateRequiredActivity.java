/*
 * Runs the pending storage update tasks each time it resumes. On success it stores the installed
 * version code and moves on to InitializationActivity. On failure it shows a retry dialog, and
 * after repeated failures a dialog that also offers to continue anyway. A retry does not rerun the
 * tasks in place: it starts a fresh instance of this activity and passes the failure count along
 * in EXTRA_FAILED_ATTEMPTS, then finishes the current one.
 */
package com.zendetra.authy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.models.updates.UpdateRunner;
import com.zendetra.authy.models.updates.UpdateTask;
import com.zendetra.authy.models.updates.V34SidebarStorageUpdate;
import com.zendetra.authy.models.updates.V36EncryptedStorageUpdate;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;

public class UpdateRequiredActivity extends SherlockActivity implements DialogInterface.OnClickListener, UpdateRunner.UpdateCallback {
    public static final String EXTRA_FAILED_ATTEMPTS = "extras.failed_attempts";

    private int failedAttempts;
    private UpdateRunner updateRunner;
    /**
     * The version code saved by the last successful run, read in onCreate before the tasks are
     * built, because every task receives it.
     */
    private int storedAppVersion;
    private AppSettingsStorage appSettingsStorage;

    /**
     * True between onStart and onStop; it stops the error dialog from being shown while the
     * activity is not visible.
     */
    private boolean running;
    private NetworkErrorDialog errorDialog;
    private AlertDialog dialogContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_required);

        errorDialog = new NetworkErrorDialog(this);
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
        errorDialog.setTitle(R.string.update_failed_title);

        dialogContinue = DialogHelper.getSimpleDialog(R.string.update_failed_title, R.string.update_failed_message, this);
        dialogContinue.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
        dialogContinue.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.update_continue), this);

        appSettingsStorage = new AppSettingsStorage(this);
        storedAppVersion = appSettingsStorage.getAppVersion();
        updateRunner = new UpdateRunner(this);
        addUpdateTasks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.setApplicationContext(getApplication());
        running = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        running = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count comes from the launching intent, so it survives only through the retry intents
        // built by getRetryIntent.
        failedAttempts = getIntent().getIntExtra(EXTRA_FAILED_ATTEMPTS, 0);
        updateRunner.executeUpdates();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog.equals(errorDialog)) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(getRetryIntent());
                finish();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        } else if (dialog.equals(dialogContinue)) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The same retry path as the error dialog: relaunch with a higher count and close
                // this instance.
                startActivity(getRetryIntent());
                finish();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Continuing skips the retry but still records the current version and proceeds,
                // exactly as a successful run does.
                appSettingsStorage.setAppVersion(currentAppVersion());
                startActivity(new Intent(this, InitializationActivity.class));
                finish();
            }
        }
    }

    private void addUpdateTasks() {
        updateRunner.addTask(new V34SidebarStorageUpdate(this.getApplicationContext(), storedAppVersion, updateRunner));
        updateRunner.addTask(new V36EncryptedStorageUpdate(this.getApplicationContext(), storedAppVersion, updateRunner));
    }

    /**
     * Returns 0 if the package's own info cannot be found.
     */
    private int currentAppVersion() {
        int result = 0;
        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            result = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onUpdatesSuccessful() {
        appSettingsStorage.setAppVersion(currentAppVersion());
        startActivity(new Intent(this, InitializationActivity.class));
        finish();
    }

    @Override
    public void onUpdateFailed(UpdateTask updateTask, Throwable throwable) {
        // Example: the first run has count 0 and the first retry has 1, so both show the error
        // dialog. The second retry carries 2, so its failure shows the continue dialog instead.
        if (failedAttempts <= 1) {
            String message = throwable.getMessage();
            // A throwable without a message leaves the dialog's existing text in place.
            if (message != null) {
                errorDialog.setMessage(message);
            }
            if (running) {
                errorDialog.show();
            }
        } else {
            dialogContinue.show();
        }
    }

    /**
     * Increments the field itself, so each retry carries one more than the count this instance
     * started with.
     */
    public Intent getRetryIntent() {
        failedAttempts++;
        Intent intent = new Intent(this, UpdateRequiredActivity.class);
        intent.putExtra(EXTRA_FAILED_ATTEMPTS, failedAttempts);
        return intent;
    }
}
