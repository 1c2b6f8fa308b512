/*
 * Runs a PIN change flow driven by entries from an InputPinView, with the current stage kept in
 * the step field. onResume picks the starting stage, and each validatePin call advances, repeats
 * or resets it. The first new PIN waits in enteredPin until a matching confirmation lets
 * LockManager store it, after which the activity finishes with RESULT_OK. After every entry that
 * does not finish the activity, the label is refreshed from step, so the prompt always matches the
 * stage.
 */
package com.zendetra.authy;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zendetra.authy.UI.InputPinView;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Logger;

public class ChangePinActivity extends BaseActivity implements InputPinView.OnPinEntered {
    public static int REQUEST_CODE = 1;
    public InputPinView pinView = null;
    /**
     * Stages in order: CHECK_PREVIOUS_PIN (used only when a PIN is already configured), then
     * ENTER_NEW_PIN, then CONFIRM_NEW_PIN. A mismatch on confirmation sends the flow back to
     * ENTER_NEW_PIN.
     */
    private enum Step {
        CHECK_PREVIOUS_PIN,
        ENTER_NEW_PIN,
        CONFIRM_NEW_PIN
    };
    private Step step = Step.ENTER_NEW_PIN;
    /**
     * Holds the first entry of the new PIN between the entry and confirmation stages; each new-PIN
     * entry overwrites it.
     */
    private String enteredPin = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_pin_title_set_pin);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin_activity);

        step = Step.ENTER_NEW_PIN;
        pinView = (InputPinView) findViewById(R.id.pin);
        pinView.setOnPinEntered(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The starting stage is chosen on every resume rather than once in onCreate, so coming
        // back to the screen mid-flow restarts at the first stage.
        if(LockManager.getInstance(this).isConfigured()) {
            step = Step.CHECK_PREVIOUS_PIN;
        } else {
            step = Step.ENTER_NEW_PIN;
        }
        updateLabelAccordingToStep();
    }

    @Override
    public boolean validatePin(String pin) {
        boolean pinSuccessfullyChanged = false;
        Logger.log("VALIDATE PIN");
        LockManager lockManager = LockManager.getInstance(this);
        // Example with a PIN configured: entries old, new, new pass all three stages. A wrong old
        // PIN leaves step unchanged, so the next entry is checked as the old PIN again.
        switch (step) {
            case CHECK_PREVIOUS_PIN:
                if(lockManager.verifyPin(pin)) {
                    step = Step.ENTER_NEW_PIN;
                } else {
                    setValidationMessage(getString(R.string.change_pin_validation_pins_did_not_match));
                }
                break;
            case ENTER_NEW_PIN:
                enteredPin = pin;
                step = Step.CONFIRM_NEW_PIN;
                break;
            case CONFIRM_NEW_PIN:
                if(pin.equals(enteredPin)) {
                    lockManager.setPin(pin);

                    setResult(RESULT_OK);
                    finish();

                    // Returns before the label update because the activity is finishing; this is
                    // the only path that returns true.
                    return true;
                }
                else
                {
                    setValidationMessage(getString(R.string.change_pin_validation_pins_did_not_match));
                    // After a mismatch the user types the new PIN twice again, not just the
                    // confirmation.
                    step = Step.ENTER_NEW_PIN;
                }
                break;
        }
        updateLabelAccordingToStep();
        return pinSuccessfullyChanged;
    }

    private void setValidationMessage(String message){
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Places the toast at the top centre, 80 pixels below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 80);
        toast.show();
    }

    private void updateLabelAccordingToStep() {
        TextView label = (TextView) findViewById(R.id.enterPinLabel);
        if(step == Step.CHECK_PREVIOUS_PIN) {
            label.setText(getString(R.string.change_pin_msg_enter_old_pin));
        } else if(step == Step.CONFIRM_NEW_PIN) {
            label.setText(getString(R.string.change_pin_msg_re_enter_new_pin));
        } else {
            label.setText(getString(R.string.change_pin_msg_enter_new_pin));
        }
    }

    private void setupUI() {
        AssetManager am = getAssets();
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.enterPinLabel), am);
    }
}
