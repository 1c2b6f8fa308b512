/*
 * Collects a backup password in one of three modes taken from the launching intent: first-time
 * setup, decrypting backed-up accounts, or changing the password. onCreate builds the views and
 * dialogs, then updateViewForMode hides or relabels widgets for the mode. The save button calls
 * savePasswordAndContinue. In decrypt mode it runs DecryptAppsTask and waits for a callback;
 * otherwise it writes the password to GoogleAuthConfig at once. Both paths end in goToNextStep,
 * which opens the scan screen, opens the main activity, or finishes with RESULT_OK, depending on
 * the mode. The skip menu item turns backups off instead.
 */
package com.zendetra.authy.googleAuthenticator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zendetra.authy.AuthyMainActivity;
import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.GoogleAuthConfig;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.tasks.DecryptAppsTask;
import com.zendetra.authy.tasks.UploadGoogleAccountsTask;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Log;

public class SetupBackupPasswordActivity extends BaseActivity {
	
	/**
	 * Values of the "MODE" extra; the static getIntent(Context, int) writes it, and onCreate reads
	 * it back, falling back to DECRYPT_ACCOUNT_MODE when the extra is absent.
	 */
	public static final int SETUP_MODE = 0, DECRYPT_ACCOUNT_MODE = 1, CHANGE_PASSWORD_MODE = 2;
	
	private EditText passwordField;
	private EditText passwordFieldConf;
	private Button savePasswordButton;
	private ProgressBar progressBar;
	
	/**
	 * Fixed in onCreate and read by every later decision: which fields are shown, the validation
	 * order, the next screen, and what cancel and skip do.
	 */
	private int mode;
	/**
	 * From the "NO_SKIP" extra, false when absent; when true, onCreateOptionsMenu hides the skip
	 * item.
	 */
	private boolean noSkip;
	private PasswordTimeStampStorage timestampStorage;
	private UserIdStorage userIdStorage;
	
	private AlertDialog dialogDecriptionError;
	private AlertDialog dialogPasswordIncorrectFailed;
	private AlertDialog dialogDecriptionSuccess;
	/**
	 * Held in a field rather than a local so the asynchronous decryption callback stores exactly
	 * the password that was checked.
	 */
	private String enteredPassword;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.title_activity_setup_backup_password);
		this.setContentView(R.layout.google_auth_setup);
		this.setFonts();
		
		// The dialogs are built once here so onPause can dismiss them; closeDialogs calls dismiss
		// on each without a null check, so they must exist before the first pause.
		dialogDecriptionError = DialogHelper.getSimpleDialog(
				R.string.setup_backups_password_dialog_title_decription_error, 
				R.string.setup_backups_password_dialog_message_decription_error, this);
		dialogPasswordIncorrectFailed = DialogHelper.getSimpleDialog(
				R.string.setup_backups_password_dialog_title_password_incorrect, 
				R.string.setup_backups_password_dialog_message_password_incorrect, this);
		dialogDecriptionSuccess = DialogHelper.getSimpleDialog(
				R.string.setup_backups_password_dialog_title_password_correct, 
				R.string.setup_backups_password_dialog_message_password_correct, this);
		
		timestampStorage = new PasswordTimeStampStorage(this);
		userIdStorage = new UserIdStorage(this);
		
		// With no "MODE" extra the screen acts as the account-decryption prompt.
		mode = getIntent().getIntExtra("MODE", DECRYPT_ACCOUNT_MODE);
		noSkip = getIntent().getBooleanExtra("NO_SKIP", false);
		
		progressBar = (ProgressBar) findViewById(R.id.decrypt_apps_progressbar);
		savePasswordButton = (Button) findViewById(R.id.savePasswordButton);
		
		passwordFieldConf = (EditText) this.findViewById(R.id.txtPasswordFieldConfirmation);
		passwordFieldConf.setTypeface(Typeface.DEFAULT);
		// Masks the typed characters; the typeface is set to the default on the line before.
		passwordFieldConf.setTransformationMethod(new PasswordTransformationMethod());
		
		passwordField = (EditText) this.findViewById(R.id.txtPasswordField);
		passwordField.setTypeface(Typeface.DEFAULT);
		passwordField.setTransformationMethod(new PasswordTransformationMethod());

		// Must run after savePasswordButton and passwordFieldConf are looked up, because it
		// relabels the button and hides the confirmation field.
		this.updateViewForMode();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the dialogs so none stays attached once the activity leaves the foreground.
		this.closeDialogs();
	}
	
	private void closeDialogs(){
		dialogDecriptionError.dismiss();
		dialogPasswordIncorrectFailed.dismiss();
		dialogDecriptionSuccess.dismiss();	    
	}

	/**
	 * Checks run in a fixed order: the passwords must match (except in decrypt mode), then the
	 * length must be at least 6, and only then does the mode decide the action. For example,
	 * "secret" typed twice in SETUP_MODE passes both checks, since it is 6 characters, and reaches
	 * the final branch. "abc12" typed twice fails the length check, and the fields keep their
	 * text.
	 */
	public void savePasswordAndContinue(View view) {        
		enteredPassword = passwordField.getText().toString();
		String passwordFieldConfText = passwordFieldConf.getText().toString();
		
		// Decrypt mode hides the confirmation field, so its text would be empty and never match;
		// the mode test keeps that case from failing here.
		if(!enteredPassword.equals(passwordFieldConfText) && mode!=DECRYPT_ACCOUNT_MODE){
			AlertDialog dialog = DialogHelper.getSimpleDialog(R.string.dialogs_error, 
					R.string.dialog_passwords_dont_match, this);
			dialog.show();
			// Both fields are cleared and focus returns to the first one, so the user types the
			// pair again from scratch.
			passwordFieldConf.setText("");
			passwordField.setText("");
			passwordField.requestFocus();
		} else if(enteredPassword.length() < 6){
			AlertDialog dialog = DialogHelper.getSimpleDialog(
					R.string.setup_backups_password_dialog_title_validation_failed, 
					R.string.setup_backups_password_dialog_message_validation_failed, this);
			dialog.show();
		} else if(mode == DECRYPT_ACCOUNT_MODE){
			// The button stays disabled until the callback or goToNextStep re-enables it, so a
			// second decryption task cannot be started while one is running.
			progressBar.setVisibility(View.VISIBLE);
			savePasswordButton.setEnabled(false);
			new DecryptAppsTask(getDecriptionCallback(), enteredPassword).execute();
		} else {
			// Setup and change modes accept the new password without checking it against anything
			// stored.
			GoogleAuthConfig.setPassword(enteredPassword);
			GoogleAuthConfig.setBackupsEnabled(true);
			
			if(mode == CHANGE_PASSWORD_MODE){
				AppManager manager = AppManager.getInstance();
				// refreshTimestamp returns the new timestamp, and every upload task started below
				// receives this same value.
				long newTimeStamp = timestampStorage.refreshTimestamp();
				Log.d("password timestamp updated, it is now: " + newTimeStamp);
				
				// Only apps that were already uploaded are flagged for re-upload and saved. One
				// UploadGoogleAccountsTask is started per flagged app, so three uploaded apps
				// start three tasks. Apps not yet uploaded are left unchanged.
				for (GoogleAuthApp googleAuthApp : manager.getGoogleApps()) {
					if(googleAuthApp.isUploaded()){
						googleAuthApp.setMarkForReupload(true);
						googleAuthApp.saveConfig();;
						
						new UploadGoogleAccountsTask(newTimeStamp, userIdStorage.getId()).execute();
					}
				}
				// Notifies the shared AppManager after every flag is set, so listeners see the
				// whole batch of changes at once.
				AppManager.getInstance().notifyDataSetChanged();
			}
			goToNextStep();
		}
	}

	/**
	 * A true result stores the entered password, enables backups and moves on. A false result
	 * restores the button and progress bar and shows the incorrect-password dialog. onFail routes
	 * through onSuccess(false), so any task error is shown to the user as a wrong password.
	 */
	private DefaultCallback<Boolean> getDecriptionCallback() {
		return new DefaultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean passwordCorrect) {
				if(passwordCorrect){
					GoogleAuthConfig.setPassword(enteredPassword);
					GoogleAuthConfig.setBackupsEnabled(true);
					goToNextStep();
				} else {
					dialogPasswordIncorrectFailed.show();
					progressBar.setVisibility(View.INVISIBLE);
					savePasswordButton.setEnabled(true);
				}
			}
			
			@Override
			public void onFail(Throwable error) {
				onSuccess(false);
			}
		};
	}
	
	/**
	 * Resets the progress bar and button before leaving. The switch has no default branch, so a
	 * MODE value outside the three constants leaves the activity open.
	 */
	private void goToNextStep() {
		progressBar.setVisibility(View.INVISIBLE);
		savePasswordButton.setEnabled(true);
		
		switch (mode) {
		case SETUP_MODE:
			this.showScan();
			break;
		case DECRYPT_ACCOUNT_MODE:
			this.showMainActivity();
			break;
		case CHANGE_PASSWORD_MODE:
			this.setResult(RESULT_OK);
			this.finish();
			break;
		}
	}
	
	/**
	 * In change mode this finishes without calling setResult, so the caller gets Activity's
	 * default RESULT_CANCELED; the other modes go to the main activity.
	 */
	public void onCancelButtonClicked(View view) {
		if(mode == CHANGE_PASSWORD_MODE){
			finish();
		} else {
			this.showMainActivity();
		}
    }
	
	/**
	 * Skipping always turns backups off; only setup mode continues to the scan screen, and every
	 * other mode just finishes.
	 */
	public void onSkipButtonClicked() {
		GoogleAuthConfig.setBackupsEnabled(false);
		
		if(mode == SETUP_MODE){
			this.showScan();
		} else {
			this.finish();
		}
    }

	private void showMainActivity() {
		Intent mainActivity = new Intent(this, AuthyMainActivity.class);
		// CLEAR_TOP clears activities above an existing main activity, and finish() below keeps
		// this screen from staying in the back stack.
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainActivity);
		finish();
	}
	
	private void showScan() {
		Intent scanActivity = new Intent(this, ScanGoogleAuthActivity.class);
		scanActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		scanActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(scanActivity);
		finish();
	}
	
	/**
	 * Every font is applied with a style argument of 0, using the activity's assets.
	 */
	private void setFonts(){
		AssetManager assets = this.getAssets();
		FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, this.findViewById(R.id.backupExplanationHeader), assets);
		FontHelper.setFont(FontHelper.Font.DROID_SANS, 0, this.findViewById(R.id.backupExplanationText1), assets);
		FontHelper.setFont(FontHelper.Font.DROID_SANS, 0, this.findViewById(R.id.backupExplanationText2), assets);
		FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, this.findViewById(R.id.passwordFieldLabel), assets);
		FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, this.findViewById(R.id.savePasswordButton), assets);
	}
	
	/**
	 * Text4 is hidden first and shown again only in change mode. Decrypt mode hides the
	 * confirmation field, which is why savePasswordAndContinue skips the match check in that mode.
	 */
	private void updateViewForMode(){
		TextView backupExplanationHeader = (TextView) this.findViewById(R.id.backupExplanationHeader);
		TextView backupExplanationText1 = (TextView) this.findViewById(R.id.backupExplanationText1);
		TextView backupExplanationText2 = (TextView) this.findViewById(R.id.backupExplanationText2);
		TextView backupExplanationText4 = (TextView) this.findViewById(R.id.backupExplanationText4);
		TextView passwordFieldLabel = (TextView) this.findViewById(R.id.passwordFieldLabel);
		ImageView authenticatorLogo = (ImageView) this.findViewById(R.id.authenticatorLogo);
		
		backupExplanationText4.setVisibility(View.GONE);
		
		switch (mode) {
		case SETUP_MODE:
			backupExplanationText1.setText(R.string.setup_backups_password__backup_explanation1);
			backupExplanationText2.setText(R.string.setup_backups_password__backup_explanation3);
			passwordFieldLabel.setText(R.string.setup_backups_password__backups_password);
			savePasswordButton.setText(R.string.setup_backups_password__enable_backups);
			break;
		case CHANGE_PASSWORD_MODE:
			backupExplanationHeader.setVisibility(View.GONE);
			backupExplanationText1.setVisibility(View.GONE);
			backupExplanationText1.setVisibility(View.GONE);
			backupExplanationText2.setVisibility(View.GONE);
			passwordFieldLabel.setText(R.string.setup_backups_password__backups_new_password);
			savePasswordButton.setText(R.string.setup_backups_password__change_password);
			backupExplanationText4.setVisibility(View.VISIBLE);
			backupExplanationText4.setText(R.string.setup_backups_password__backup_explanation4);
			break;
		case DECRYPT_ACCOUNT_MODE:
			passwordFieldConf.setVisibility(View.GONE);
			authenticatorLogo.setVisibility(View.GONE);
			backupExplanationText1.setVisibility(View.GONE);
			backupExplanationHeader.setText(R.string.setup_backups_password__account_decryption);
			backupExplanationText2.setText(R.string.setup_backups_password__backup_explanation2);
			backupExplanationText1.setTextSize(14);
			backupExplanationText2.setTextSize(14);
			passwordFieldLabel.setText(R.string.setup_backups_password__backups_password);
			savePasswordButton.setText(R.string.setup_backups_password__decrypt_account);
			savePasswordButton.setBackgroundResource(R.drawable.btn_blue);
			break;
		default:
			break;
		}
		
		// Rebuilds the options menu so onCreateOptionsMenu reapplies the skip item's visibility.
		supportInvalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.google_auth_setup_menu, menu);
		// The skip item is visible unless NO_SKIP was set.
		menu.findItem(R.id.skipButton).setVisible(!noSkip);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	  
		if(item.getItemId() == R.id.skipButton){
			onSkipButtonClicked();
		}
		// The superclass still receives every item, including skip.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Sets only MODE, so screens opened through this helper always show the skip item.
	 */
	public static Intent getIntent(Context context, int mode){
		Intent intent = new Intent(context, SetupBackupPasswordActivity.class);
		intent.putExtra("MODE", mode);
		return intent;
	}
}
