/*
 * An AlertDialog that turns a Throwable into a title and a message and records which kind of error
 * it showed. setMessage checks the error against known exception types in a fixed order, always
 * uses the network-error title, and sets errorType for most branches. dismiss notifies the
 * optional callback, closes the dialog and resets errorType to none. show catches and logs
 * exceptions raised while showing, so a failed show is logged instead of being rethrown.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.exceptions.HasErrorMessage;
import com.zendetra.authy.models.exceptions.HasErrorRes;
import com.zendetra.authy.models.exceptions.NetworkErrorException;
import com.zendetra.authy.util.Log;
import com.twilio.verification.external.VerificationException;

public class NetworkErrorDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private NetworkDialogFragment.DialogCallback dialogCallback;
    private ErrorType errorType = ErrorType.none;

    public NetworkErrorDialog(Context context) {
        super(context);

        // The OK listener is the empty onClick below; the dialog still closes through
        // AlertDialog's default button handling, which calls dismiss and so reaches the callback.
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
    }

    public enum ErrorType {
        network, server, other, none
    }

    public void show(Throwable error) {
        setMessage(error);
        try {
            show();
        } catch (WindowManager.BadTokenException ex) {
            Log.logException(ex);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    public void setMessage(Throwable error) {

        String title;
        String message;
        title = getNetworkErrorTitle();

        // Order decides the branch: NetworkErrorException wins first, and an error that implements
        // both HasErrorMessage and HasErrorRes uses getErrorMessage.
        if (error instanceof NetworkErrorException) {

            message = getNetworkErrorMessage();
            errorType = ErrorType.network;
        } else if (error instanceof HasErrorMessage) {

            message = ((HasErrorMessage) error).getErrorMessage();
            errorType = ErrorType.server;
        } else if (error instanceof HasErrorRes) {

            message = getContext().getString(((HasErrorRes) error).getErrorMessageRes());
            errorType = ErrorType.server;
        } else if (error instanceof VerificationException) {

            // This branch leaves errorType as it was, so it keeps the value from an earlier call,
            // or none.
            VerificationException exception = (VerificationException) error;
            message = exception.getBody();

        } else {

            message = getNetworkErrorMessage();
            errorType = ErrorType.other;

        }

        setTitle(title);
        super.setMessage(message);
    }

    public void dismiss() {
        if (dialogCallback != null) {
            dialogCallback.onDismiss();
        }
        // The callback runs before the window is closed, and errorType is reset only after that.
        super.dismiss();
        errorType = ErrorType.none;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getNetworkErrorMessage() {
        return getContext().getString(R.string.dialog_network_error_message);
    }

    public String getNetworkErrorTitle() {
        return getContext().getString(R.string.dialog_network_error_title);
    }

    public void setDialogCallback(NetworkDialogFragment.DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
