/*
 * A dialog the user cannot cancel that asks for a password and checks it by decrypting the sync
 * password's encrypted seed. setSyncPassword must be called before any button is pressed, since
 * onClick reads the salt, seed, iteration count and IV from it. The positive button stays disabled
 * until the text is longer than four characters. A successful decryption sets passwordEnteredOk
 * and passes the password to the listener, and a failure shows a toast. Whenever the dialog is
 * dismissed while passwordEnteredOk is still false, onDismiss shows it again.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.UIHelper;
import com.zendetra.common.cryptography.CryptographyManagerKt;
import com.zendetra.common.utils.StringUtilKt;

public class PasswordTimestampExpiredDialog extends AlertDialog implements
        DialogInterface.OnClickListener, TextWatcher, DialogInterface.OnDismissListener {

    private boolean passwordEnteredOk;
    private OnPasswordEnteredListener listener;
    private EditText txtPassword;
    private SyncPassword syncPassword;

    public PasswordTimestampExpiredDialog(Context context, OnPasswordEnteredListener l) {
        super(context);
        this.listener = l;
        this.passwordEnteredOk = false;

        setTitle(R.string.password_timestamp_outdated_title);
        setMessage(context.getResources().getString(R.string.password_timestamp_outdated_message));

        txtPassword = new EditText(context);
        txtPassword.setHint(R.string.password_timestamp_outdated_hint);
        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtPassword.addTextChangedListener(this);
        txtPassword.setLayoutParams(UIHelper.getinearLayoutParamsWithLeftAndRightForDp(
                UIHelper.DIALOG_LEFT_RIGHT_PADDING, context));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.addView(txtPassword);

        setView(linearLayout);

        // Both calls together block the back button and outside touches from closing the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setButton(AlertDialog.BUTTON_POSITIVE, "OK", this);
        setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", this);

        setOnDismissListener(this);
    }

    @Override
    public void show() {
        // super.show must come first: the positive button exists only after the dialog has been
        // shown, and enablePositiveButton uses it without a null check.
        super.show();
        enablePositiveButton(false);
    }

    private void enablePositiveButton(boolean enabled) {

        Button button = this.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setEnabled(enabled);
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Appending "" turns the Editable into a String.
        String password = txtPassword.getText() + "";
        String salt = syncPassword.getSalt();
        String encryptedSeed = syncPassword.getEncryptedSeed();
        Integer digestIterations = syncPassword.getIterations();
        String hexIv = syncPassword.getIv();

        if (digestIterations == null) {
            // A null iteration count falls back to 1000 before key derivation.
            digestIterations = 1000; // fallback iteration count
        }

        if (which == AlertDialog.BUTTON_POSITIVE) {
            try {

                // A missing IV uses the library default; otherwise the stored hex string is
                // decoded to bytes.
                byte[] iv = (hexIv == null) ? CryptographyManagerKt.DEFAULT_IV : StringUtilKt.decodeHex(hexIv);
                // A null result means decryption failed, which is treated as a wrong password.
                if (CryptoHelper.AESDecryptFromBase64(password, salt, encryptedSeed, digestIterations, iv) == null) {
                    Toast.makeText(getContext(), R.string.dialog_incorrect_password_timestamp, Toast.LENGTH_SHORT).show();
                } else {
                    this.passwordEnteredOk = true;
                    listener.onPasswordEntered(password, syncPassword);
                }
                // The field is cleared after either outcome, so a reshown dialog starts empty with
                // the button disabled; an exception skips the clearing and is only logged.
                txtPassword.setText("");
            } catch (Exception ex) {
                Log.w("PasswordTimestampExpiredDialog", "NPE when attempting to update de backups password");
            }
        } else {
            // Cancel hides the window and then tells the listener.
            this.hide();
            listener.onDialogCancelled();
        }
    }

    public void setSyncPassword(SyncPassword syncPassword) {
        this.syncPassword = syncPassword;
    }

    public void afterTextChanged(Editable editable) {
        // "12345" (five characters) enables the button, while "1234" does not.
        enablePositiveButton(editable.length() > 4);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one that follows a button click, so a wrong
        // password brings the dialog straight back.
        if (!this.passwordEnteredOk) {
            this.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //noop
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //noop
    }

    public static interface OnPasswordEnteredListener {
        void onPasswordEntered(String password, SyncPassword syncPassword);

        void onDialogCancelled();
    }
}
