/*
 * Shows a dialog that the back key and outside touches cannot dismiss, with one swappable child
 * inside an inflated LinearLayout. On large devices the window wraps its content; otherwise it
 * spans the screen width.
 */
package com.zendetra.authy.UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zendetra.authy.R;

public class RegistrationDialog extends Dialog {

    private static final int LARGE = 1;
    private final LinearLayout linearLayout;

    public RegistrationDialog(Context context) {
        super(new ContextThemeWrapper(context, R.style.Theme_Sherlock_Light));
        // Window features must be requested before setContentView below.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(
                "layout_inflater")).inflate(R.layout.view_registration_dialog, null);
        setContentView(linearLayout);

        int deviceSize = context.getResources().getInteger(R.integer.device_size);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // A device_size resource value of 1 means a large device, so the window wraps its content;
        // any other value fills the width.
        params.width = (deviceSize == LARGE) ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void setView(View view) {
        // Clearing first keeps only the newest view, so repeated calls replace the content rather
        // than stacking it.
        linearLayout.removeAllViews();
        linearLayout.addView(view);
        linearLayout.invalidate();
    }

}
