/*
 * Builds the registration form that asks for a phone number and, for a new user, an email address,
 * then passes the validated input to a Handler. render switches between new-user mode, which shows
 * the email field, and existing-user mode, which shows the phone label. Tapping the country-code
 * button or focusing the cellphone field forces existing-user mode. The OK button reads the stored
 * isUserNew flag to decide which Handler call to make.
 */
package com.zendetra.authy.registration.views;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.CountrySpinnerDialog;
import com.zendetra.authy.ui.DataView;
import com.zendetra.authy.util.CellphoneHelper;
import com.zendetra.authy.util.EmailHelper;

public class RegistrationView extends DataView implements View.OnFocusChangeListener {

    public interface Handler {
        void onRequestDeviceStatus(String countryCode, String cellphone);
        void onNewAccount(String email, String countryCode, String phoneNumber);
    }

    /**
     * False until render is first called, and only render changes it.
     */
    private boolean isUserNew;
    private Handler handler;
    private final CountrySpinnerDialog countryCodeDialog;


    @Resource(R.id.txtEmailInput)
    EditText txtEmailInput;

    @Resource(R.id.txtCellphone)
    EditText txtCellphone;

    @Resource(R.id.txtCountryCode)
    EditText txtCountryCode;

    @Resource(R.id.txtPhoneLabel)
    TextView txtPhoneLabel;

    public RegistrationView(Activity context) {
        super(context);
        inflate(R.layout.view_registration);
        countryCodeDialog = new CountrySpinnerDialog(getContext(), txtCountryCode);
        txtCellphone.setOnFocusChangeListener(this);
    }

    @OnClick(R.id.btnCountryCode)
    public void onClickCountryCode(){
        // Skips the dialog while the activity is finishing. Any exception from show is printed and
        // swallowed, and the form still switches to existing-user mode.
        if (!getActivity().isFinishing()) {
            try {
                countryCodeDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            render(false);
        }
    }

    @OnClick(R.id.btnOK)
    public void onClickOkButton() {
        String countryCode = txtCountryCode.getText().toString();
        String cellphone = txtCellphone.getText().toString();
        String email = txtEmailInput.getText().toString();
        // The phone is always validated first. An existing user needs only that, while a new user
        // also needs a valid email before onNewAccount runs; if any check fails, no Handler call
        // is made.
        if (CellphoneHelper.validatePhone(getActivity(), countryCode, cellphone)) {
            if (isUserNew) {
                if (EmailHelper.validateEmail(getActivity(), email))
                    handler.onNewAccount(
                        txtEmailInput.getText().toString(),
                        countryCode,
                        cellphone);
            } else
                handler.onRequestDeviceStatus(countryCode, cellphone);
        }
    }

    private Activity getActivity() {
        // The constructor takes an Activity, which is what this cast relies on.
        return ((Activity) getContext());
    }

    public void render(Boolean isUserNew){
        this.isUserNew = isUserNew;
        int visibilityEmail = isUserNew ? View.VISIBLE : View.GONE;
        // Despite its name, this value controls the phone label: new users see the email field and
        // no label, and existing users see the reverse.
        int visibilityCountryCode = isUserNew ? View.GONE : View.VISIBLE;
        txtEmailInput   .setVisibility(visibilityEmail);
        txtPhoneLabel   .setVisibility(visibilityCountryCode);
        if (isUserNew)
            txtEmailInput.requestFocus();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.equals(txtCellphone) && hasFocus)
            render(false);
    }
}
