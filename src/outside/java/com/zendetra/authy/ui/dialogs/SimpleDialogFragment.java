/*
 * Alert dialog whose title and message are string resource ids passed in the fragment arguments.
 * show builds those arguments and attaches the fragment under a fixed tag, which find then uses
 * for lookup.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

    public static final String TAG = "fragments.dialogs.simpleDialogFragment";
    public static final String TITLE = "simpleDialog.bundle.title";
    public static final String MESSAGE = "simpleDialog.bundle.message";


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Requires arguments set by show; getInt returns 0 for a missing key.
        int titleResource = getArguments().getInt(TITLE);
        int messageResource = getArguments().getInt(MESSAGE);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(titleResource)
                .setMessage(messageResource)
                .create();

        return alertDialog;
    }

    /**
     * Each call adds a new fragment, even if one under the same tag is already showing.
     */
    public static void show(FragmentManager fm, int title, int message) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(getBundle(title, message));
        fragment.show(fm, TAG);
    }

    private static Bundle getBundle(int title, int message) {
        Bundle b = new Bundle();
        b.putInt(TITLE, title);
        b.putInt(MESSAGE, message);
        return b;
    }


    /**
     * Returns null when no fragment is attached under TAG.
     */
    public static SimpleDialogFragment find(FragmentManager fm) {
        return (SimpleDialogFragment) fm.findFragmentByTag(TAG);
    }
}
