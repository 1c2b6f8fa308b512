/*
 * Builds a new confirmation AlertDialog on each show call with the account name placed in the
 * message. When delete is pressed, it passes that same token back to the listener.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Asks the user to confirm deleting an authenticator account; only the delete button calls back.
 */
public class DialogDeleteToken {

    private final Context context;
    private final OnDialogClicked listener;

    public DialogDeleteToken(Context context, OnDialogClicked listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(final AuthenticatorToken token) {
        // Cancel has no listener and only dismisses the dialog; the listener given to the
        // constructor must not be null by the time delete is pressed.
        new AlertDialog.Builder(context)
                .setTitle(R.string.deletion_confirmation)
                .setMessage(context.getString(R.string.account_will_be_deleted_in_next_hours, token.getName()))
                .setPositiveButton(R.string.delete, (dialog, which) -> listener.onDelete(token))
                .setNegativeButton(R.string.dialogs_cancel, null)
                .show();
    }

    public interface OnDialogClicked {
        void onDelete(AuthenticatorToken token);
    }
}
