package com.zendetra.authy.activities.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.Logger;

import java.util.Observable;
import java.util.Observer;

public class PinRegistrationFilter extends AppCompatActivity implements RegistrationProcess.Handler, Observer {

    /**
     * String.matches tests the whole string, so the PIN must be one or more ASCII digits; "12a4"
     * and "" both fail.
     */
    public static final String PIN_PATTERN = "[\\d]+";

    private RegistrationProcess registrationProcess;
    private AnalyticsController analyticsController;
    /**
     * True only between onResume and onPause; onError reads it to decide whether a dialog may be
     * shown.
     */
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());

        analyticsController = AnalyticsControllerImpl.get(getApplicationContext());
        registrationProcess = new RegistrationProcess(this, this, ApiContainer.get().getRegistrationApi(), analyticsController);
        registrationProcess.addObserver(this);

        // Already registered devices ignore the link and go straight to the token list.
        if (DeviceStatus.isDeviceRegistered()) {
            launchTokensActivity();
            finish();
        } else {
            if(DeviceStatus.isDeviceRegistered()){

            }
            Logger.log("Register in process...");

            Intent intent = getIntent();
            Uri data = intent.getData();

            Logger.log("Uri data from pin: " + data.toString());

            if (data.getScheme() == null) {
                finish();
            } else if (data.getScheme().equalsIgnoreCase("authy") && data.getPath() != null) {
                String[] parts = data.getPath().split("/");
                // The path is "/<phone number>/<pin>", so the leading empty part counts too
                if (parts.length < 3) {
                    finish();
                } else {
                    // For example the path "/+15550100/1234" splits into "", "+15550100" and
                    // "1234"; any segments after the PIN are ignored.
                    String phone_number_complete = parts[1];
                    String pin = parts[2];
                    Logger.log("received pin");
                    Logger.log("received phone number complete # " + phone_number_complete);

                    // Invalid values end the activity without telling the registration process
                    // anything.
                    if (!arePinAndNumberValids(pin, phone_number_complete)) {
                        finish();
                    } else {
                        try{
                            // Exceptions from validatePin are only printed; the outcome otherwise
                            // arrives later through the handler and observer callbacks.
                            registrationProcess.validatePin(pin);
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                Logger.log("The scheme used is incorrect or data was null");
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        // Persists the process state each time the activity leaves the foreground.
        registrationProcess.save();
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful return from ChangePinActivity moves the process past the
        // protection-PIN step; a cancelled result leaves it waiting.
        if (requestCode == ChangePinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            registrationProcess.protectionPinSet();
        }
    }

    private boolean arePinAndNumberValids(String pin, String phone_number_complete) {
        boolean valid = false;

        // The checks run in order and only the first failure is logged.
        if (!pin.matches(PIN_PATTERN)) {
            Logger.log("pin has an invalid pattern, ignoring pin registration.");
        } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phone_number_complete)) {
            Logger.log("number # " + phone_number_complete + " has an invalid pattern, ignoring pin registration.");
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Handles the tokens opening
     */
    private void launchTokensActivity() {
        Intent intent = new Intent(this, TokensActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(Throwable throwable) {
        // Committing a dialog fragment after the activity's state is saved throws, so the dialog
        // appears only while resumed; the process steps back in either case.
        if(running){
            NetworkDialogFragment.show(getSupportFragmentManager(), throwable);
        }
        registrationProcess.goBack();
    }

    @Override
    public void onIncorrectPin() {
        Toast.makeText(this, R.string.registration_data_invalid, Toast.LENGTH_LONG).show();
        // CLEAR_TOP with NEW_TASK opens registration in a task and removes activities above an
        // existing RegistrationActivity.
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The protection-PIN wait is checked first, so that screen is shown before success is
        // reported.
        if (registrationProcess.isWaitingForProtectionPin()) {
            Intent protectionPinIntent = ChangePinActivity.createIntent(this, null, false, true);
            startActivityForResult(protectionPinIntent, ChangePinActivity.REQUEST_CODE);
        } else if (registrationProcess.isRegistrationSuccessful()) {
            Toast.makeText(this, R.string.complete_registration_congrats, Toast.LENGTH_LONG).show();
            Intent intent = InitializationActivity.getIntent(getApplicationContext());
            // Same flags as onIncorrectPin, so initialization opens in a task with activities
            // above an existing instance cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

            // finish only schedules destruction, so this still runs; the event records which
            // verification method the process used.
            RegistrationEvent registrationFinishEvent = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_FINISH, DeviceHelper.getAnalyticsDeviceInfo(this));
            registrationFinishEvent.setVerificationMethod(registrationProcess.getVerificationMethod());
            analyticsController.sendRegistrationEvent(registrationFinishEvent);
        }
    }

    /**
     * These two Handler callbacks have no use in this flow, so they do nothing.
     */
    @Override
    public void onDebugMessage(String message) {
        // Don't care
    }

    @Override
    public void onPhoneFormattingCompleted(Integer countryCode, String cellphone) {
        // Don't care
    }

}
