/*
 * Shows a NetworkErrorDialog from a DialogFragment under a fixed tag, so that the FragmentManager
 * can find or dismiss it later. The static show methods put the Throwable into the arguments
 * bundle as a Serializable. onCreateDialog reads it back to set the dialog's message and passes on
 * any callback that was set beforehand. The callback lives only in a field and not in the
 * arguments, so a fragment the system recreates keeps its error but loses the callback.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class NetworkDialogFragment extends DialogFragment {

    public static final String TAG = "fragments.dialogs.networkErrorDialog";
    public static final String ERROR = "bundle.error";
    private DialogCallback dialogCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        NetworkErrorDialog dialog = new NetworkErrorDialog(getActivity());
        // Requires arguments holding ERROR, which the show methods supply through getBundle.
        Throwable error = (Throwable) getArguments().getSerializable(ERROR);
        dialog.setMessage(error);
        dialog.setDialogCallback(dialogCallback);

        return dialog;
    }

    /**
     * Updates the text of a dialog that already exists; getDialog is null before onCreateDialog
     * has run.
     */
    public void setMessage(Throwable error) {
        NetworkErrorDialog dialog = (NetworkErrorDialog) getDialog();
        dialog.setMessage(error);
    }

    public static void show(FragmentManager fm, Throwable error) {

        NetworkDialogFragment networkDialogFragment = new NetworkDialogFragment();

        networkDialogFragment.setArguments(NetworkDialogFragment.getBundle(error));

        networkDialogFragment.show(fm, TAG);
    }

    public static void show(FragmentManager fm, Throwable error, DialogCallback dialogCallback) {

        NetworkDialogFragment networkDialogFragment = new NetworkDialogFragment();

        // The callback is set before show so it is already in place when onCreateDialog runs.
        networkDialogFragment.setDialogCallback(dialogCallback);

        networkDialogFragment.setArguments(NetworkDialogFragment.getBundle(error));

        networkDialogFragment.show(fm, TAG);
    }

    private void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    private static Bundle getBundle(Throwable error) {
        Bundle bundle = new Bundle();

        bundle.putSerializable(ERROR, error);

        return bundle;
    }

    public static NetworkDialogFragment find(FragmentManager fm) {
        return (NetworkDialogFragment) fm.findFragmentByTag(TAG);
    }

    /**
     * Does nothing when no fragment with TAG is attached.
     */
    public static void dismiss(FragmentManager fm) {

        NetworkDialogFragment networkDialogFragment = NetworkDialogFragment.find(fm);

        if (networkDialogFragment != null) {
            networkDialogFragment.dismiss();
        }
    }

    public interface DialogCallback {
        void onDismiss();
    }
}
