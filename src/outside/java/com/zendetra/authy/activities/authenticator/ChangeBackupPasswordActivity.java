/*
 * Lets the user set or change the backup password, then optionally continues to the token-creation
 * screen. onCreate injects dependencies, binds views and titles the screen by whether backups are
 * already enabled. onResume reads the launch flags from the intent built by the static getIntent
 * factories. It then either leaves at once because a skip was remembered, or asks for the PIN.
 * Saving validates both fields, stores the password and refreshes timestamps before starting a
 * sync, and onTokensEncrypted ends the busy state and calls nextStep. The skip menu opens a
 * confirmation dialog that can persist KEY_SKIP.
 */
package com.zendetra.authy.activities.authenticator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.scan.entity.OtpAuthPayload;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.PasswordValidator;
import com.zendetra.authy.workers.AppsWorker;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;

public class ChangeBackupPasswordActivity extends BaseActivity
		implements TextView.OnEditorActionListener {

	/**
	 * Key in this activity's private preferences; once true, any later launch that allows skipping
	 * finishes in onResume without showing the form.
	 */
	public static final String KEY_SKIP = "keys.skip";
	public static final String EXTRA_OTP_PAYLOAD = "extras.otpPayload";
	public static final String EXTRA_FROM_INTENT = "extras.fromIntent";
	public static final String EXTRA_CAN_SKIP = "extras.can_skip";
	public static final String EXTRA_BACKUP_MODE = "extras.backup_mode";
	/**
	 * Private, unlike the other extras, so only the static getIntent factory sets it.
	 */
	private static final String EXTRA_SHOW_ADD_ACCOUNT = "extras.showAddAccount";

	@BindView(R.id.txtPasswordField) EditText txtPassword;
	@BindView(R.id.txtPasswordFieldConfirmation) EditText txtPasswordConfirmation;
	@BindView(R.id.savePasswordButton) Button btnSavePassword;
	@BindView(R.id.decrypt_apps_progressbar) ProgressBar progressBar;
	@BindView(R.id.backupExplanationText1) TextView backupExplanationText1;
	@BindView(R.id.backupExplanationText2) TextView backupExplanationText2;

	/**
	 * Rebuilt on every skip() call rather than once in onCreate.
	 */
	AlertDialog backupPasswordDialog;
	private AlertDialog dialogPasswordInvalid;
	private AlertDialog dialogPasswordsDontMatch;
	private SharedPreferences activityPreferences;
	/**
	 * These three are re-read from the intent on every onResume, not in onCreate; backupMode stays
	 * null when the intent lacks that extra, and that null is passed to every tracked event.
	 */
	private boolean showScanner;
	private boolean showSkip;
	private BackupEvent.BackupMode backupMode;

	@Inject Bus bus;
	@Inject PasswordTimestampProvider timeStampStorage;
	@Inject TokensCollection tokensCollection;
	@Inject AnalyticsController analyticsController;
	@Inject LockManager lockManager;
	@Inject IntentHelper intentHelper;
	@Inject AuthenticatorAppsRepository authenticatorAppsRepository;
	@Inject AppsWorker appsWorker;
	@Inject BackupManager backupManager;
	@Inject @Named("background") CoroutineDispatcher backgroundDispatcher;
	@Inject @Named("main") CoroutineDispatcher mainDispatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs first so backupManager is already set when it is queried a few lines
		// below.
		Authy.getDiComponent(this).inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_backup_password);
		if (backupManager.isEnabled()) {
			setTitle(R.string.backups_activity_change_password);
		} else {
			setTitle(R.string.google_auth_setup_backups_password);
		}
		// Binding must follow setContentView because it looks the views up in the inflated layout;
		// the view fields are null until here.
		ButterKnife.bind(this);
		// Both dialogs are built once and only shown later, so repeated failures reuse the same
		// instances.
		dialogPasswordInvalid = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_validation_failed, R.string.setup_backups_password_dialog_message_validation_failed, this);
		dialogPasswordsDontMatch = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_validation_failed, R.string.dialog_passwords_dont_match, this);
		activityPreferences = getPreferences(Context.MODE_PRIVATE);
		// Only the confirmation field listens for the keyboard action, so Done in the first field
		// does not submit.
		txtPasswordConfirmation.setOnEditorActionListener(this);
		backupExplanationText1.setText(getString(R.string.google_auth_setup_authy_can_store, getString(R.string.app_name)));
		backupExplanationText2.setText(getString(R.string.google_auth_setup_enter_backups_password, getString(R.string.app_name)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		bus.register(this);
		Intent intent = getIntent();
		showScanner = intent.getBooleanExtra(EXTRA_SHOW_ADD_ACCOUNT, false);
		showSkip = intent.getBooleanExtra(EXTRA_CAN_SKIP, false);
		backupMode = (BackupEvent.BackupMode) intent.getSerializableExtra(EXTRA_BACKUP_MODE);
		boolean stateSaved = activityPreferences.getBoolean(KEY_SKIP, false);
		// Both conditions are needed: a remembered skip from an earlier ignore, and a launch that
		// permits skipping; a launch with canSkip false always shows the form even after an
		// earlier skip.
		if (stateSaved && showSkip) {
			nextStep();
		} else {
			ActivityHelper.askPinIfNeeded(this, lockManager, false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// showSkip is only set in onResume, so if the menu is built before that the default false
		// hides the skip item.
		if (showSkip) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.google_auth_setup_menu, menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Done submits and consumes the event; returning false for other actions leaves the
		// default handling in place.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			KeyboardHelper.hideKeyboard(this);
			onPasswordEntered();
			return true;
		}
		return false;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The skip dialog opens, but the call still falls through to super and its result is
        // returned.
        if (item.getItemId() == R.id.skipButton) {
            skip();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached from the save button click and from Done on the confirmation field. The
     * single-argument check runs first, so a password that fails it shows the invalid dialog even
     * when the two fields also differ; the mismatch dialog only appears for a password that passed
     * the first check.
     */
    @OnClick(R.id.savePasswordButton)
    public void onPasswordEntered() {
        String password = getPassword();
        String passwordConfirmation = getPasswordConfirmation();

        if (!PasswordValidator.isBackupsPasswordValid(password)) {
            dialogPasswordInvalid.show();
            return;
        }

        if (!PasswordValidator.isBackupsPasswordValid(password, passwordConfirmation)) {
            dialogPasswordsDontMatch.show();
            return;
        }

        // The progress bar is shown and the button disabled so a second save cannot start;
        // onTokensEncrypted undoes both.
        progressBar.setVisibility(View.VISIBLE);
        btnSavePassword.setEnabled(false);

        // Read before the calls that follow, so it reflects the state before this save; the change
        // event is tracked only when backups were already on, not on first setup.
        boolean wasEnabled = backupManager.isEnabled();
        backupManager.setPassword(password);
        backupManager.changeBackupKeyEnrollment(true);
        // The same fresh timestamp is handed to the token collection, together with the password
        // read back from the backup manager.
        long currentTimeStamp = timeStampStorage.refreshTimestamp();
        tokensCollection.refreshTimestamp(currentTimeStamp, backupManager.getPassword());
        ChangeBackupPasswordActivityExtensionsKtKt.syncAndUploadAppsAndNotify(this);

        if (wasEnabled) {
            trackBackupPasswordEvent(EventType.BACKUPS_CHANGE_PASSWORD);
        }
    }

    /**
     * The factory result is cast to BackupEvent, so only event types that produce a BackupEvent
     * may be passed here.
     */
    private void trackBackupPasswordEvent(EventType eventType) {
        BackupEvent event = (BackupEvent) EventFactory.createEvent(eventType);
        event.setBackupMode(backupMode);
        analyticsController.sendBackupEvent(event);
    }

    /**
     * Restores the form's controls and then leaves the screen through nextStep.
     */
    public void onTokensEncrypted() {
        progressBar.setVisibility(View.GONE);
        btnSavePassword.setEnabled(true);
        nextStep();
    }

	/**
	 * With showScanner set, the OTP payload and the from-intent flag are forwarded to the
	 * token-creation screen; the payload is null when the launch intent never carried one. The
	 * activity finishes in both cases.
	 */
	public void nextStep() {
		if (showScanner) {
			OtpAuthPayload otpAuthPayload = getIntent().getParcelableExtra(EXTRA_OTP_PAYLOAD);
			boolean fromIntent = getIntent().getBooleanExtra(EXTRA_FROM_INTENT, false);
			startActivity(intentHelper.getCreateAuthenticatorTokenActivity(this, otpAuthPayload, fromIntent));
		}
		finish();
	}

	public String getPassword() {
		return txtPassword.getText().toString();
	}

	public String getPasswordConfirmation() {
		return txtPasswordConfirmation.getText().toString();
	}

	/**
	 * A static overload that differs from Activity.getIntent() by its parameters; the no-argument
	 * calls in onResume and nextStep still return the launching intent.
	 */
	public static Intent getIntent(Context context, boolean showAddAccountScreenBefore, boolean canSkip, BackupEvent.BackupMode backupMode) {
		Intent intent = new Intent(context, ChangeBackupPasswordActivity.class);
		intent.putExtra(EXTRA_SHOW_ADD_ACCOUNT, showAddAccountScreenBefore);
		intent.putExtra(EXTRA_CAN_SKIP, canSkip);
		intent.putExtra(EXTRA_BACKUP_MODE, backupMode);
		return intent;
	}

	/**
	 * A first-account launch always shows the add-account step, allows skipping and tags events as
	 * FIRST_ACCOUNT; the payload extra is only added when non-null.
	 */
	public static Intent getIntentToAddFirstAccount(Context context, OtpAuthPayload otpPayload, boolean fromQrIntent) {
		Intent intent = getIntent(context, true, true, BackupEvent.BackupMode.FIRST_ACCOUNT);
		if (otpPayload != null)
			intent.putExtra(EXTRA_OTP_PAYLOAD, otpPayload);
		intent.putExtra(EXTRA_FROM_INTENT, fromQrIntent);
		return intent;
	}

	/**
	 * Shows a two-button confirmation. Enable cancels the dialog and returns to the form, and
	 * ignore remembers the skip and moves on. When backups are not enabled, BACKUPS_SKIP is
	 * tracked on opening, followed by BACKUPS_SKIP_ENABLE or BACKUPS_SKIP_IGNORE for the choice.
	 */
	protected void skip() {
		backupPasswordDialog = DialogHelper.getSimpleDialog(
				R.string.google_auth_setup_backups_password,
				R.string.google_auth_skip_confirmation,
				this, R.string.google_auth_enable_password,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						//going back to the editText
						//which is already on screen
						dialog.cancel();
						if (!backupManager.isEnabled()) {
							trackBackupPasswordEvent(EventType.BACKUPS_SKIP_ENABLE);
						}
					}
				},
				R.string.google_auth_skip_confirmation_ignore,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// commit() writes synchronously, so the flag is stored before nextStep
						// finishes the activity.
						activityPreferences.edit().putBoolean(KEY_SKIP, true).commit();
						nextStep();

						if (!backupManager.isEnabled()) {
							trackBackupPasswordEvent(EventType.BACKUPS_SKIP_IGNORE);
						}
					}
				},
				false
		);
		backupPasswordDialog.show();

		// Tracked right after show(), before the user picks either button.
		if (!backupManager.isEnabled()) {
			trackBackupPasswordEvent(EventType.BACKUPS_SKIP);
		}
	}

}
