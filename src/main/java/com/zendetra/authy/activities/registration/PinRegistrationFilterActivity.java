/*
 * Drives a RegistrationProcess from the phone number and PIN parsed out of the link, and the
 * process reports back in two ways. As its Handler, the activity receives step callbacks: phone
 * formatting completed leads to a device status request, and user status completed leads to
 * subscribing for SMS updates. As its Observer, update() reacts to state changes by asking for a
 * protection PIN, finishing registration, or submitting the link's PIN. A device that is already
 * registered skips all of this and goes to the tokens screen, unless a protection PIN is enforced
 * but not yet configured.
 */
package com.zendetra.authy.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.RegistrationEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.MainActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Logger;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Registers this device from a link carrying the phone number and the
 * registration PIN in its path.
 */

public class PinRegistrationFilterActivity extends AppCompatActivity
                                           implements RegistrationProcess.Handler, Observer {
    /**
     * String.matches tests the whole string, so 123456 passes while 12a4 and the empty string
     * fail.
     */
    public static final String PIN_PATTERN = "[\\d]+";

    protected RegistrationProcess registrationProcess;
    protected AlertDialog dialog;
    private String pin = "";
    private String phoneNumber = "";
    /**
     * True only between onResume and onPause; onError reads it so the network dialog is only shown
     * while the activity is in the foreground.
     */
    private boolean running;

    // Injected
    @Inject AnalyticsController analyticsController;
    @Inject LockManager lockManager;
    @Inject MasterApp masterApp;
    @Inject IntentHelper intentHelper;

    public PinRegistrationFilterActivity() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());

        Authy.getDiComponent(getApplication()).inject(this);

        // The activity registers itself as both handler and observer of the process, so every
        // later step arrives through the callbacks and update() below.
        registrationProcess = new RegistrationProcess(this, this, analyticsController);
        registrationProcess.addObserver(this);

        // There are three cases. A registered device with no enforced protection PIN goes to the
        // tokens screen, as does one with an enforced and configured PIN. A registered device with
        // an enforced but unconfigured PIN, or an unregistered device, falls through to
        // registration from the link.
        if (DeviceStatus.isDeviceRegistered(masterApp) && !lockManager.enforceProtectionPin()) {
            // The user is already logged in, forward him to the main screen.
            launchTokensActivity();
            finish();
            return;
        } else if (DeviceStatus.isDeviceRegistered(masterApp) && lockManager.enforceProtectionPin()) {
            if (this.lockManager.isConfigured()) {
                launchTokensActivity();
                finish();
                return;
            }
        }

        ProgressDialogFragment.show(getSupportFragmentManager());

        Logger.log("Register in process...");

        Uri data = getIntent().getData();
        Logger.log("Uri data from pin: " + data);

        if (data == null || data.getScheme() == null) {
            onIncorrectScheme();
            return;
        }

        if (data.getScheme().equalsIgnoreCase("authy") && data.getPath() != null) {
            // For path /15551234567/123456, split gives empty, 15551234567 and 123456.
            // String.split drops trailing empty parts, so /15551234567/ has only two parts and is
            // rejected, while any parts after the third are ignored.
            String[] pathParts = data.getPath().split("/");

            // Expected path: /<phone number>/<pin>
            if (pathParts.length < 3) {
                onIncorrectScheme();
                return;
            }

            phoneNumber = pathParts[1];
            pin = pathParts[2];

            Logger.log("received pin");
            Logger.log("received phone number complete # " + phoneNumber);

            // Only a valid pair starts the chain of calls; an invalid one shows an error dialog
            // whose OK finishes the activity.
            if(arePinAndNumberValids()) {
                registrationProcess.formatPhoneNumber(phoneNumber);
            } else {
                showDialog(getString(R.string.registration_data_invalid), null);
            }
        } else {
            onIncorrectScheme();
        }

    }

    private void onIncorrectScheme() {
        Logger.log("The scheme used is incorrect or data was null");
        showDialog(getString(R.string.incorrect_scheme), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.running = false;
        this.registrationProcess.save();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.running = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result is forwarded to the process; other results are ignored here.
        if (requestCode == ChangePinActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                registrationProcess.protectionPinSet();
            }
        }
    }

    private boolean arePinAndNumberValids() {
        if(!pin.matches(PIN_PATTERN)) {
            Logger.log("pin has an invalid pattern, ignoring pin registration.");
            return false;
        } else if(!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Logger.log("number # " + phoneNumber + " has an invalid pattern, ignoring pin registration.");
            return false;
        }
        return true;
    }

    private void launchTokensActivity() {
        startActivity(intentHelper.getTokensActivityIntent(this));
    }

    @Override
    public void onError(Throwable error) {
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        if (this.running) {
            // Dismissing the network dialog restarts at MainActivity. When the activity is not
            // running, no dialog appears, but goBack() below still runs.
            NetworkDialogFragment.show(getSupportFragmentManager(), error, new NetworkDialogFragment.DialogCallback() {
                @Override
                public void onDismiss() {
                    startRegistrationActivity();
                }
            });
        }
        this.registrationProcess.goBack();
    }

    private void startRegistrationActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in its task, and NEW_TASK
        // lets it start in a task of its own when needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onIncorrectPin() {
        showDialog(
            getString(R.string.registration_data_invalid),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startRegistrationActivity();
                }
            });
    }

    @Override
    public void onDebugMessage(String message) {

    }

    @Override
    public void onPhoneFormattingCompleted(Integer countryCode, String phoneNumber) {
        // Converts the country code to its decimal text, so 1 becomes the string 1; the formatted
        // number passed in here is the one used for the status request.
        this.registrationProcess.getDeviceStatus(countryCode.toString(), phoneNumber);
    }

    @Override
    public void onUserStatusCompleted() {
        // Uses the phone number as read from the link, not the formatted one, and always asks for
        // the SMS PIN type.
        registrationProcess.subscribeToUpdates(this.phoneNumber, RegistrationApi.PinType.sms);
    }

    private void showDialog(String message, DialogInterface.OnClickListener listener) {

        DialogInterface.OnClickListener dialogListener;
        // With no listener, pressing OK just finishes the activity.
        if(listener == null)
            dialogListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
        else
            dialogListener = listener;

        this.dialog = DialogHelper.getSimpleDialog(getString(R.string.dialog_network_error_title),
                                                   message,
                                                   this,
                                                   getString(R.string.ok),
                                                   dialogListener,
                                                   null,
                                                   null,
                                                   false);
        dialog.show();
        // The progress dialog shown in onCreate is dismissed once the message is up.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
    }

    @Override
    public void update(Observable observable, Object data) {
        // The checks are ordered, so a single update triggers at most one action: a pending
        // protection PIN wins over success, and success wins over PIN validation.
        if (registrationProcess.isWaitingForProtectionPin()) {
            startActivityForResult(ChangePinActivity.getForcePinCreationIntent(this, null),
                                   ChangePinActivity.REQUEST_CODE);

        }
        else if (registrationProcess.isRegistrationSuccessful()) {
            // The cast relies on EventFactory returning a RegistrationEvent for
            // REGISTRATION_FINISH.
            RegistrationEvent registrationEvent = (RegistrationEvent)
                    EventFactory.createEvent(EventType.REGISTRATION_FINISH);
            registrationEvent.setVerificationMethod(registrationProcess.getVerificationMethod());
            registrationEvent.setCountryCode(registrationProcess.getCountryCode());
            registrationEvent.setIsNew(registrationProcess.isNewUser());
            this.analyticsController.sendRegistrationEvent(registrationEvent);
            ProgressDialogFragment.dismiss(getSupportFragmentManager());
            // Start the InitializationActivity in a fresh task.
            Intent intent = InitializationActivity.Companion.getIntent(
                    this.getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (registrationProcess.isPhoneAuthReady() || registrationProcess.isSMSAuthReady()) {
            // Submits the PIN taken from the link once the process reports phone or SMS
            // authentication ready.
            registrationProcess.validatePin(pin);
        }
    }
}
