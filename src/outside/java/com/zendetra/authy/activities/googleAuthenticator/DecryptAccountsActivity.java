/*
 * Screen that asks for the backups password, decrypts the stored tokens with it and, on success,
 * turns backups on with that password. A click checks the password format, disables the button,
 * shows the spinner and starts decryptTokens. The result comes back as a DecryptionResultEvent on
 * the bus. The handler re-enables the fields and then either stores the password or clears the
 * field and shows an error dialog. passwordBeingDecrypted carries the submitted password from the
 * click to the event handler. When the screen resumes with no encrypted tokens, it closes at once.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.PasswordValidator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DecryptAccountsActivity extends BaseActivity {


    @InjectView(R.id.txtPasswordField) EditText txtPasswordField;

    @InjectView(R.id.progressbarDecryptAccounts) ProgressBar progressBarDecryptAccounts;
    @InjectView(R.id.btnDecryptAccounts) Button btnDecryptAccounts;

    @Inject Bus bus;

    @Inject BackupManager backupManager;
    @Inject TokensCollection tokensCollection;
    private AlertDialog dialogDecriptionError;
    private AlertDialog dialogPasswordIncorrectFailed;
    /**
     * Set only when a decryption starts, and read back in onDecryptionResult.
     */
    private String passwordBeingDecrypted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decrypt_accounts);
        ButterKnife.inject(this);
        dialogDecriptionError = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_decription_error, R.string.setup_backups_password_dialog_message_decription_error, this);
        dialogPasswordIncorrectFailed = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_password_incorrect, R.string.setup_backups_password_dialog_message_password_incorrect, this);
        // Registered from onCreate until onDestroy, so a DecryptionResultEvent posted while
        // this screen is paused is still delivered here.
        bus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With nothing left to decrypt, the screen reports success and closes without asking for a
        // password.
        if (!tokensCollection.hasEncrypted()) {
            Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btnDecryptAccounts)
    public void onClickDecryptAccounts() {
        // Input is locked before validation, so the invalid branch must call reEnableFields;
        // otherwise the button would stay disabled.
        progressBarDecryptAccounts.setVisibility(View.VISIBLE);
        btnDecryptAccounts.setEnabled(false);
        // A password rejected by the validator never reaches decryptTokens. It shows the same
        // incorrect-password dialog as a failed decryption.
        if (PasswordValidator.isBackupsPasswordValid(getPassword())) {
            passwordBeingDecrypted = getPassword();
            tokensCollection.decryptTokens(passwordBeingDecrypted);
        } else {
            reEnableFields();
            dialogPasswordIncorrectFailed.show();
        }
    }

    @Subscribe
    public void onDecryptionResult(TokensCollection.DecryptionResultEvent event) {
        // The fields are unlocked whichever way the decryption ended.
        reEnableFields();
        // The password that was passed to decryptTokens, not the field's current text.
        final String enteredPassword = passwordBeingDecrypted;
        if (event.isDecryptionSuccessful()) {
            // On success, the submitted password becomes the backup password and backups are
            // switched on.
            backupManager.setPassword(enteredPassword);
            backupManager.setEnabled(true);
            Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            // Clearing the field makes the user retype the password rather than resubmit the
            // rejected text.
            txtPasswordField.setText("");
            dialogPasswordIncorrectFailed.show();
        }
    }

    private void reEnableFields() {
        btnDecryptAccounts.setEnabled(true);
        progressBarDecryptAccounts.setVisibility(View.GONE);
    }

    private String getPassword() {
        return txtPasswordField.getText().toString();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, DecryptAccountsActivity.class);
    }
}
