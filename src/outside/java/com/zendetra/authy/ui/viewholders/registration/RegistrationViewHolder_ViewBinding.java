/*
 * Connects RegistrationViewHolder's annotated fields and click methods to an inflated layout. The
 * constructor finds each required view by id, casts it to the expected widget type, stores it in
 * the holder and attaches a click listener that calls the matching holder method. Each clickable
 * view is also kept in its own field so that unbind can detach its listener, and unbind may run
 * only once.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class RegistrationViewHolder_ViewBinding implements Unbinder {
    private RegistrationViewHolder target;

    private View view7f0a02da;
    private View view7f0a02dc;
    private View view7f0a02e1;
    private View view7f0a007c;

    public RegistrationViewHolder_ViewBinding(final RegistrationViewHolder target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup fail, and the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.txtCellphone, "field 'txtCellphone' and method 'onClickCellphone'");
        target.txtCellphone = Utils.castView(view, R.id.txtCellphone, "field 'txtCellphone'", EditText.class);
        view7f0a02da = view;
        // Butter Knife's debouncing listener filters repeated clicks before calling the holder's
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCellphone();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtCountryCode, "field 'txtCountryCode' and method 'onClickCountryCode'");
        target.txtCountryCode = Utils.castView(view, R.id.txtCountryCode, "field 'txtCountryCode'", EditText.class);
        view7f0a02dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountryCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtEmailInput, "field 'txtEmailInput' and method 'onClickEmail'");
        target.txtEmailInput = Utils.castView(view, R.id.txtEmailInput, "field 'txtEmailInput'", EditText.class);
        view7f0a02e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEmail();
            }
        });
        // The phone label has no click method, so it is only bound as a field and not kept for
        // unbinding.
        target.txtPhoneLabel = Utils.findRequiredViewAsType(source, R.id.txtPhoneLabel, "field 'txtPhoneLabel'", TextView.class);
        // The OK button has only a click method and no field in the holder, so only this class
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.btnCellphoneOK, "method 'onClickOkButton'");
        view7f0a007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCellphone = null;
        target.txtCountryCode = null;
        target.txtEmailInput = null;
        target.txtPhoneLabel = null;

        // Clearing each listener stops the views from keeping the holder reachable after
        // unbinding.
        view7f0a02da.setOnClickListener(null);
        view7f0a02da = null;
        view7f0a02dc.setOnClickListener(null);
        view7f0a02dc = null;
        view7f0a02e1.setOnClickListener(null);
        view7f0a02e1 = null;
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
    }
}
