/*
 * Collects a fixed-length registration PIN and passes it to a PinHandler as soon as it is
 * complete. The view listens to its own input field. afterTextChanged detects a complete PIN,
 * calls the handler and switches to a progress state. render later restores the input with either
 * an error or a waiting message. setPinHandler must be called before the user can type the last
 * digit.
 */
package com.zendetra.authy.registration.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.DataView;

public class EnterRegistrationPinView extends DataView implements TextWatcher {

    /**
     * Number of characters that triggers validation. afterTextChanged tests for equality, so 6
     * characters trigger it and 7 do not.
     */
    public static final int PIN_LENGHT = 6;

    public interface PinHandler{
        void validatePin(String pin);
    }

    private PinHandler pinHandler;

    @Resource(R.id.txtPinIncorrect)
    TextView txtPinIncorrect;

    @Resource(R.id.txtWaitingForSms)
    TextView txtWaitingForSms;

    @Resource(R.id.txtRegistrationPin)
    EditText txtRegistrationPin;

    @Resource(R.id.progressBar)
    ProgressBar progressBar;

    public EnterRegistrationPinView(Context context) {
        super(context);
        inflate(R.layout.view_enter_registration_pin);
        txtRegistrationPin.addTextChangedListener(this);
    }

    /**
     * Meant to run after a validation attempt, to undo the progress state set by afterTextChanged.
     */
    public void render(Boolean pinIncorrect){
        progressBar   .setVisibility(View.GONE);
        txtRegistrationPin .setVisibility(View.VISIBLE);
        txtRegistrationPin .setEnabled(true);

        if (pinIncorrect){
            txtPinIncorrect.setVisibility(View.VISIBLE);
            txtWaitingForSms.setVisibility(View.GONE);
        }
        else{
            txtPinIncorrect.setVisibility(View.GONE);
            txtWaitingForSms.setVisibility(View.VISIBLE);
        }

        // Clearing the field fires afterTextChanged with an empty string, which neither validates
        // nor hides the error, so the message chosen above stays visible.
        txtRegistrationPin .setText("");
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(txtRegistrationPin, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Do nothing.
    }

    @Override
    public void afterTextChanged(Editable s) {
        String pin = s.toString();
        // Typing 12345 does nothing. The sixth digit gives 123456, which is sent once, and the
        // field stays hidden and disabled until render runs again.
        if (pin.length() == PIN_LENGHT){
            pinHandler.validatePin(pin);

            txtRegistrationPin.setEnabled(false);
            progressBar       .setVisibility(View.VISIBLE);
            txtRegistrationPin.setVisibility(View.GONE);
        }
        if (s.length() > 0) //Hide error when some text has been entered
            txtPinIncorrect.setVisibility(View.GONE);
    }

    public void setPinHandler(PinHandler pinHandler) {
        this.pinHandler = pinHandler;
    }

}
