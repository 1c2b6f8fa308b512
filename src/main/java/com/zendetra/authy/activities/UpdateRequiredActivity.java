/*
 * Runs pending storage upgrades, then records the installed version and opens
 * InitializationActivity. onCreate builds both failure dialogs and queues the upgrade task on an
 * UpdateRunner. onResume reads the attempt count from the launching intent and starts the runner,
 * which reports success or failure through the callbacks. A retry relaunches this activity with
 * the count raised by one; once the count exceeds one, the failure dialog also lets the user
 * continue without the upgrade.
 */
package com.zendetra.authy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.R;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.updates.UpdateRunner;
import com.zendetra.authy.models.updates.UpdateTask;
import com.zendetra.authy.models.updates.V36EncryptedStorageUpdate;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;

/**
 * UpdateRequiredActivity activity is shown to the user when a storage upgrade is required. If any
 * error happens is shown to the user to try again or continue.
 */
public class UpdateRequiredActivity extends AppCompatActivity implements DialogInterface.OnClickListener, UpdateRunner.UpdateCallback {

    /**
     * Number of earlier retries carried in the launch intent; absent counts as zero.
     */
    public static final String EXTRA_FAILED_ATTEMPTS = "extras.failed_attempts";

    private UpdateRunner updateRunner;

    private AppSettingsStorage appSettingsStorage;

    /**
     * Version stored before this run, handed to the upgrade task.
     */
    private int storedAppVersion;

    private NetworkErrorDialog errorDialog;

    private AlertDialog dialogContinue;

    private int failedAttempts;
    /**
     * True only between onStart and onStop. The retry dialog is shown only while it holds; the
     * continue dialog is shown regardless.
     */
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_required);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.default_layout_background));
        errorDialog = new NetworkErrorDialog(this);
        // errorDialog gets only a positive button here; onClick still handles a negative press
        // from it by finishing.
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
        errorDialog.setTitle(R.string.update_failed_title);
        dialogContinue = DialogHelper.getSimpleDialog(R.string.update_failed_title, R.string.update_failed_message, this);
        dialogContinue.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
        dialogContinue.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.update_continue), this);

        appSettingsStorage = new AppSettingsStorage(this);
        // Read before any task runs, so the task sees the version from the previous run, not the
        // current one.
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
        this.running = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the count comes from the launch intent each time.
        failedAttempts = getIntent().getIntExtra(EXTRA_FAILED_ATTEMPTS, 0);
        // Called on every resume, including a return from the background.
        updateRunner.executeUpdates();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialogs share this listener, so equals tells which one was clicked.
        if(dialog.equals(errorDialog)) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(getRetryIntent());
                finish();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        } else if(dialog.equals(dialogContinue)) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(getRetryIntent());
                finish();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Continuing stores the current version just as success does, then proceeds
                // without the upgrade having succeeded.
                appSettingsStorage.setAppVersion(currentAppVersion());
                Intent intent = new Intent(UpdateRequiredActivity.this,InitializationActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void addUpdateTasks() {
        updateRunner.addTask(new V36EncryptedStorageUpdate(getApplicationContext(), storedAppVersion, updateRunner));
    }

    private int currentAppVersion() {
        PackageManager pm = getPackageManager();
        try {
            // versionCode is the integer app version; 0 is returned if the package lookup fails.
            return pm.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onUpdatesSuccessful() {
        appSettingsStorage.setAppVersion(currentAppVersion());
        Intent intent = new Intent(UpdateRequiredActivity.this,InitializationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUpdateFailed(UpdateTask updateTask, Throwable t) {
        // Worked count: the first launch has 0 and a failure shows the retry dialog; the retry
        // launch has 1, and a failure shows it again; the next launch has 2, and a failure shows
        // the continue dialog. Two retries come before continuing is offered.
        if (failedAttempts <= 1) {
            String message = t.getMessage();
            // Without a message, the dialog keeps the text it already had.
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

    public Intent getRetryIntent() {
        // The raised count travels in the new intent; this instance finishes right after, so its
        // own field is not read again.
        failedAttempts++;
        Intent intent = new Intent(this, UpdateRequiredActivity.class);
        intent.putExtra(EXTRA_FAILED_ATTEMPTS, failedAttempts);
        return intent;
    }
}
