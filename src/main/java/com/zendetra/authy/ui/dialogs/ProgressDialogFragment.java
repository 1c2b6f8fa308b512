/*
 * Shows and hides a dialog built from the view_progress layout, which the user cannot cancel, as a
 * fragment under a fixed tag. show adds the fragment with commitAllowingStateLoss. dismiss looks
 * the fragment up by tag; if it is not there yet, dismiss tries once more on the main thread after
 * 500 ms.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zendetra.authy.R;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "fragments.dialogs.progressDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View rootView = View.inflate(getContext(), R.layout.view_progress, null);

        builder.setView(rootView);

        AlertDialog alertDialog = builder.create();

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The fragment's own flag is also cleared, because DialogFragment applies its cancelable
        // setting to the dialog it hosts and would otherwise override the two calls above.
        setCancelable(false);

        return alertDialog;
    }

    public static void show(FragmentManager fm) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();

        fm.beginTransaction()
                .add(dialogFragment, TAG)
                .commitAllowingStateLoss();
    }

    public static ProgressDialogFragment find(FragmentManager fm) {
        return (ProgressDialogFragment) fm.findFragmentByTag(TAG);
    }

    public static void dismiss(FragmentManager fm) {
        ProgressDialogFragment.dismiss(fm, true);
    }

    /**
     * The retry covers a dismiss that comes right after show, before the fragment transaction has
     * run; the delayed call passes false, so there are at most two attempts.
     */
    private static void dismiss(FragmentManager fm, boolean retry) {
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.find(fm);

        if (progressDialogFragment != null) {

            progressDialogFragment.dismissAllowingStateLoss();

        } else if (retry) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss(fm, false);
                }
            }, 500);
        }
    }
}
