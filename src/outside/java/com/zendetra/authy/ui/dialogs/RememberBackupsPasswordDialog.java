/*
 * Reminds the user of their backup password by asking them to type it again. The constructor wires
 * injection, builds a reminder from the stored password and lays out a password field with OK and
 * ignore buttons; showIfNeeded shows the dialog only when the reminder says so and logs that.
 * Showing stamps the reminder date, OK compares the entry with the backup manager's password, and
 * any dismissal hides the keyboard.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.BackupPasswordReminder;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.util.UIHelper;

import java.util.Date;

import javax.inject.Inject;

public class RememberBackupsPasswordDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnShowListener,
		DialogInterface.OnDismissListener {

	public static class RememberBackupsPasswordEvent {
	}

	/**
	 * Built from the current backup password; it decides, in showIfNeeded, whether the dialog
	 * appears at all.
	 */
	private BackupPasswordReminder reminder;

	private EditText txtPassword;
	private BackupManager backupManager;
	@Inject
	AnalyticsController analyticsController;

	public RememberBackupsPasswordDialog(Activity activity, BackupManager backupManager) {
		super(activity);
		// Fills analyticsController before any method that sends events can run.
		Authy.getDiComponent(activity).inject(this);

		this.backupManager = backupManager;
		this.reminder = BackupPasswordReminder.newInstance(backupManager.getPassword(), activity);

		txtPassword = new EditText(activity);
		txtPassword.setHint(R.string.remember_password___password_hint);
		txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		txtPassword.setLayoutParams(UIHelper.getinearLayoutParamsWithLeftAndRightForDp(
				UIHelper.DIALOG_LEFT_RIGHT_PADDING, activity));

		LinearLayout container = new LinearLayout(activity);
		container.addView(txtPassword);
		setView(container);
		setTitle(R.string.remember_password___title);
		setMessage((String) activity
				.getString(R.string.remember_password___description));
		setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.ok),
				this);
		setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R
						.string.remember_password___ignore), this);
		// This dialog is its own click, show and dismiss listener, so those callbacks all route
		// through this instance.
		setOnShowListener(this);
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setOnDismissListener(this);
	}

	public void showIfNeeded() {

		// Returns without showing the dialog or sending the shown event.
		if (!this.reminder.shouldRemindUser()) {
			return;
		}

		show();

		BackupEvent event = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_REMINDER_SHOWN);
		analyticsController.sendBackupEvent(event);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The button press also closes this dialog, so a wrong entry has to reopen it from the
			// follow-up dialog.
			onPasswordEntered(txtPassword.getText().toString());
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			onRememberLater();
		}
	}

	public void onShow(DialogInterface dialog) {
		// Records each showing, including a reopen after a wrong password, as the latest reminder.
		this.reminder.setLastReminderDate(new Date());
	}

	public void onDismiss(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the password field's window token so the soft keyboard opened for it is closed
		// however the dialog went away.
		imm.hideSoftInputFromWindow(txtPassword.getWindowToken(), 0);
	}

	private void onRememberLater() {
		dismiss();
	}

	public void onPasswordEntered(String password) {
		// Exact, case-sensitive match against the stored backup password; only a match counts as
		// verified.
		if (password.equals(backupManager.getPassword())) {
			dismiss();
			Toast.makeText(getContext(),
					R.string.setup_backups_password_dialog_title_password_correct,
					Toast.LENGTH_SHORT).show();

			BackupEvent event = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_REMINDER_VERIFIED);
			analyticsController.sendBackupEvent(event);

		} else {
			// On a mismatch a second dialog offers OK, which shows this dialog again for another
			// try, or changing the password, which opens ChangeBackupPasswordActivity in reminder
			// mode.
			new AlertDialog.Builder(getContext())
					.setTitle(R.string.dialog_incorrect_password_timestamp)
					.setMessage(R.string.remember_password___forgot_password)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									show();
								}
							})
					.setNegativeButton(R.string.remember_password___change_password,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent intent = ChangeBackupPasswordActivity.getIntent(getContext(), false,
											false, BackupEvent.BackupMode.REMINDER);
									getContext().startActivity(intent);
								}
							}).create().show();
		}

		// Sent after both outcomes, correct or not.
		BackupEvent event = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_REMINDER_ENABLE);
		analyticsController.sendBackupEvent(event);
	}
}
