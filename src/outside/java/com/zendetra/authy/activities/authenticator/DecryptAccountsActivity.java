/*
 * Asks for the backups password to decrypt the accounts stored in encrypted form. A tap validates
 * the password locally, then calls decryptTokens and waits for a DecryptionResultEvent on the bus,
 * with the password sent held in pendingPassword until that event arrives. On success that
 * password becomes the backup password, backups are switched on and, if the screen was opened to
 * add an account, the scan screen follows. The screen closes itself whenever nothing encrypted
 * remains.
 */
package com.zendetra.authy.activities.authenticator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.tokens.DecryptionResultEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.scan.view.ScanActivity;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.PasswordValidator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DecryptAccountsActivity extends BaseActivity {

    @Inject TokensCollection tokensCollection;
    @Inject Bus bus;
    @Inject BackupManager backupManager;
    @Inject LockManager lockManager;

    @BindView(R.id.txtPassword) EditText txtPasswordField;
    @BindView(R.id.btnDecryptAccounts) Button btnDecryptAccounts;

    private ProgressHandler progressHandler;
    /**
     * Built once in onCreate and reused both for a locally rejected password and for a failed
     * decryption.
     */
    private AlertDialog dialogPasswordIncorrectFailed;
    /**
     * Set only when a decryption is started; the result handler reads this, not the text field.
     */
    private String pendingPassword;
    /**
     * Only the presence of this extra is checked in nextStep, not its value.
     */
    private static final String EXTRA_SHOW_ADD_ACCOUNT = "extras.showAddAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.view_unlock_tokens);
        progressHandler = ProgressHandlerFactory.getDefault(this);
        ButterKnife.bind(this);

        dialogPasswordIncorrectFailed = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_password_incorrect,
                R.string.setup_backups_password_dialog_message_password_incorrect, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered until onDestroy, so a result posted while this screen is paused still arrives.
        bus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume: when hasEncrypted reports nothing encrypted, the success toast
        // shows and the screen closes before any PIN prompt.
        if (!tokensCollection.hasEncrypted()) {
            Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ActivityHelper.askPinIfNeeded(this, lockManager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the password field so it does not stay up over the next
        // screen.
        imm.hideSoftInputFromWindow(txtPasswordField.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btnDecryptAccounts)
    public void onClickDecryptAccounts(){
        // The spinner and disabled button last until reEnableFields runs, either right away for a
        // rejected password or when the result event arrives.
        progressHandler.show();
        btnDecryptAccounts.setEnabled(false);
        String txtPassword = getPassword();

        if (PasswordValidator.isBackupsPasswordValid(txtPassword)) {
            pendingPassword = txtPassword;
            // The outcome comes back later through onDecryptionResult rather than as a return
            // value.
            tokensCollection.decryptTokens(txtPassword);
        } else {
            reEnableFields();
            dialogPasswordIncorrectFailed.show();
        }
    }

    @Subscribe
    public void onDecryptionResult(DecryptionResultEvent event) {
        reEnableFields();
        // The password sent for decryption is kept, so later edits to the field do not change
        // what is stored.
        String password = pendingPassword;
        if (event.isDecryptionSuccessful()) {
            // the password that decrypted the tokens becomes the backup password
            backupManager.setPassword(password);
            backupManager.setEnabled(true);
            Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show();
            nextStep();
        } else {
            // Clears the field after a failed attempt; pendingPassword keeps the old value until
            // the next valid attempt overwrites it.
            txtPasswordField.setText("");
            dialogPasswordIncorrectFailed.show();
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, DecryptAccountsActivity.class);
    }

    /**
     * A null data URI is left unset, and nextStep then passes null on to the scan screen.
     */
    public static Intent getIntentToAddAccount(Context context, @Nullable Uri data) {
        Intent intent = getIntent(context);
        intent.putExtra(EXTRA_SHOW_ADD_ACCOUNT, true);
        if (data != null) intent.setData(data);
        return intent;
    }

    private void nextStep() {
        // When opened through getIntentToAddAccount, the screen continues to scanning with the
        // same data URI; either way it closes.
        if (getIntent().hasExtra(EXTRA_SHOW_ADD_ACCOUNT)) {
            startActivity(ScanActivity.Companion.getIntent(this, getIntent().getData()));
        }
        finish();
    }

    private void reEnableFields() {
        btnDecryptAccounts.setEnabled(true);
        progressHandler.hide();
    }

    private String getPassword() {
        return txtPasswordField.getText().toString();
    }

}
