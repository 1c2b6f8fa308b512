/*
 * Every getSimpleDialog overload turns resource ids into strings with context.getString and hands
 * on down a chain to the eight-argument String form, the only one that builds the AlertDialog.
 * Each shorter form passes cancelable as true. The one-button forms give the platform OK text and
 * no negative button. The last two methods build a spinner dialog the user can't dismiss and a
 * network error dialog.
 */
package com.zendetra.authy.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.models.exceptions.NetworkErrorException;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;

/**
 * Builds the plain dialogs the screens show: a title, a message and an OK button unless other
 * buttons are given.
 */
public class DialogHelper {

    public static AlertDialog getSimpleDialog(int title, int message, Context context) {
        return getSimpleDialog(context.getString(title), context.getString(message), context);
    }

    public static AlertDialog getSimpleDialog(int title, String message, Context context) {
        return getSimpleDialog(context.getString(title), message, context);
    }

    public static AlertDialog getSimpleDialog(String title, String message, Context context) {
        // A null listener still shows the OK button, which closes the dialog on click.
        return getSimpleDialog(title, message, context, null);
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context,
                                              DialogInterface.OnClickListener okListener) {
        return getSimpleDialog(context.getString(title), context.getString(message), context, okListener);
    }

    public static AlertDialog getSimpleDialog(String title, String message, Context context,
                                              DialogInterface.OnClickListener okListener) {
        // android.R.string.ok is the platform's localized OK label; the null negative text leaves
        // the second button out.
        return getSimpleDialog(title, message, context, context.getString(android.R.string.ok),
                okListener, null, null, true);
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context,
                                              int positiveText, DialogInterface.OnClickListener positiveListener,
                                              int negativeText, DialogInterface.OnClickListener negativeListener) {
        // Both buttons appear here, as getString returns a string for a valid id and throws for an
        // unknown one.
        return getSimpleDialog(context.getString(title), context.getString(message), context,
                context.getString(positiveText), positiveListener,
                context.getString(negativeText), negativeListener, true);
    }

    /**
     * A null button text leaves that button out.
     */
    public static AlertDialog getSimpleDialog(String title, String message, Context context,
                                              String positiveText, DialogInterface.OnClickListener positiveListener,
                                              String negativeText, DialogInterface.OnClickListener negativeListener,
                                              boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // Checked separately, so a dialog can have both, one or no button; a listener given with a
        // null text is dropped.
        if (positiveText != null) builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener);
        // create() builds without showing; callers call show(), as
        // ActivityHelper.showFailureDialog does.
        return builder.create();
    }

    public static ProgressDialog getSimpleProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Indeterminate shows a spinner with no progress value, and not cancelable means back and
        // outside taps leave it open until the caller dismisses it.
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    public static NetworkErrorDialog getStandarNetworkErrorDialog(Context context) {
        NetworkErrorDialog dialog = new NetworkErrorDialog(context);
        dialog.setMessage(new NetworkErrorException());
        return dialog;
    }
}
