package com.zendetra.authy.registration.views;

import android.content.Context;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.DataView;

/**
 * this view appears while the app is waiting for a request approval.
 */
public class WaitingForApprovalView extends DataView {


    /**
     * Holds no data or handlers; it only inflates its layout.
     */
    public WaitingForApprovalView(Context context) {
        super(context);
        inflate(R.layout.view_waiting_for_approval);
    }
}
