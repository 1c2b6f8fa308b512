/*
 * Builds a two-button dialog offering an app update and limits how often it reappears. The time it
 * was last shown is kept in private shared preferences. onStart stamps that time, and shouldShow
 * compares it against a 48-hour window. shouldShow only reads the stamp, so it must be checked
 * before calling show for the gate to take effect.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zendetra.authy.R;
import com.zendetra.authy.util.TimeUnit;

import java.util.Date;

public class UpdateAvailableDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public static final String STORAGE_LOCATION = "com.zendetra.storage.update_available_dialog";
    public static final String KEY_DATE = "keys.last_shown_date";
    /**
     * 48 hours, which is 172,800,000 ms.
     */
    public static final long MILLISECONDS_BETWEEN_REMINDER = TimeUnit.HOURS.toMillis(48);

    private SharedPreferences sharedPreferences;

    public UpdateAvailableDialog(Context context) {
        super(context);
        // Private mode keeps the stored timestamp readable only by this app.
        sharedPreferences = context.getSharedPreferences(STORAGE_LOCATION, Context.MODE_PRIVATE);

        String later = context.getString(R.string.dialog_update___later);
        String updateNow = context.getString(R.string.dialog_update___update_now);
        String message = context.getString(R.string.dialog_update___message);

        setTitle(R.string.dialog_update___title);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, later, this);
        setButton(BUTTON_POSITIVE, updateNow, this);
    }

    public boolean shouldShow() {
        long date = getLastShowDate();
        long today = new Date().getTime();
        // An unset key reads as 0, so the first check is true. If shown at time T, the check stays
        // false until just past T plus 172,800,000 ms, because the comparison is strict.
        return today - date > MILLISECONDS_BETWEEN_REMINDER;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The stamp is set when the dialog starts, not when a button is pressed, so the 48-hour
        // wait restarts however the dialog is closed.
        setLastShownDate(new Date());
    }

    public long getLastShowDate() {
        return sharedPreferences.getLong(KEY_DATE, 0L);
    }

    public void setLastShownDate(Date date) {
        // commit writes synchronously on the calling thread before returning.
        sharedPreferences.edit().putLong(KEY_DATE, date.getTime()).commit();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            // This market URI opens the store listing for the app's package id.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.zendetra.authy"));
            try {
                getContext().startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the store link; leave the dialog as it is.
            }
        } else if (which == BUTTON_NEGATIVE) {
            dismiss();
        }
    }
}
