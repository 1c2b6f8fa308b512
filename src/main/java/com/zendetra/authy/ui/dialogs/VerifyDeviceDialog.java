/*
 * A confirmation dialog whose positive button is enabled only when the typed text equals YES,
 * ignoring case. The text field comes from the dialog_verify_new_device layout. show, hide and
 * dismiss each clear the field, so every appearance starts empty with the button disabled. The
 * positive button calls the listener's onVerify, and the negative button dismisses the dialog.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;

public class VerifyDeviceDialog extends AlertDialog implements TextWatcher, DialogInterface.OnClickListener {

    private static final String YES = "ok";
    private OnVerifyListener onVerifyListener;
    private EditText txtYes;

    public VerifyDeviceDialog(Context context, OnVerifyListener onVerifyListener) {
        super(context);

        this.onVerifyListener = onVerifyListener;

        setTitle(context.getString(R.string.dialogs_title_warning));

        View rootView = getLayoutInflater().inflate(R.layout.dialog_verify_new_device, null, false);
        txtYes = (EditText) rootView.findViewById(R.id.txtYes);
        txtYes.addTextChangedListener(this);

        setView(rootView);

        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.dialogs_ok), this);
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.dialogs_cancel), this);
    }

    @Override
    public void show() {
        // super.show creates the buttons, so it must run before enablePositiveButton can reach the
        // positive button.
        super.show();

        enablePositiveButton(false);
        // Clearing the text also triggers afterTextChanged, which keeps the button disabled.
        txtYes.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        txtYes.setText("");
    }

    @Override
    public void hide() {
        super.hide();
        txtYes.setText("");
    }

    private void enablePositiveButton(boolean enabled) {

        if (getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
        }
    }

    public void onClick(DialogInterface dialog, int which) {

        // The positive path returns early and skips the explicit dismiss below.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            onVerifyListener.onVerify();
            return;
        }

        dismiss();
    }

    public void afterTextChanged(Editable s) {
        // "OK" or "ok" enables the button; "ok " with a trailing space does not.
        enablePositiveButton(s.toString().equalsIgnoreCase(YES));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static interface OnVerifyListener {
        void onVerify();
    }
}
