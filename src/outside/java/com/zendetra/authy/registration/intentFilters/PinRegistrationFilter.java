/*
 * Handles a registration link carrying a phone number and a PIN. An already registered device is
 * sent straight to the main screen. Otherwise the number and PIN come from either an authy-scheme
 * path or the "cellphone" and "pin" query parameters; they are validated, recorded in analytics
 * and passed to RegisterDeviceTask. Every path ends in finish(), and the task's callback later
 * opens the main screen on success or the registration screen on failure.
 */
package com.zendetra.authy.registration.intentFilters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.models.analytics.AnaliticsController;
import com.zendetra.authy.models.analytics.AnaliticsControllerImpl;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.tasks.RegisterDeviceTask;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

/**
 * Intent filter class that receives registration via PIN.
 */
public class PinRegistrationFilter extends Activity {

    /**
     * The pattern that is used to check the PIN.
     */
    public static final String PIN_PATTERN = "[\\d]+";
    /**
     * Supplies the user id passed to RegisterDeviceTask; it is created in onCreate before any use.
     */
    private UserIdStorage userIdStorage;

    private AnaliticsController analiticsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());
        analiticsController = AnaliticsControllerImpl.get(getApplicationContext());
        userIdStorage = new UserIdStorage(this);

        // A registered device skips link parsing entirely and just opens the main screen.
        if (DeviceStatus.isDeviceRegistered()) {
            Intent intent = new Intent(this, AuthyMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Logger.log("Register in process...");
            Intent intent = getIntent();
            Uri data = intent.getData();
            String[] seg = null;

            if (data == null) {
                finish();
                return;
            }

            // The full uri carries the pin, so only the scheme is logged
            Logger.log("Uri data from pin: " + data.getScheme());

            // This check must come first because the branch below calls equalsIgnoreCase on the
            // scheme.
            if (data.getScheme() == null) {
                finish();
                return;
            }

            String pin;
            String phone_number_complete;
            // For authy links, the path has the form /<number>/<pin>. Because it begins with a
            // slash, "/12345/6789".split("/") gives ["", "12345", "6789"]. Extra segments are
            // ignored. Any other scheme, or an authy link with no path, falls through to the query
            // parameters.
            if (data.getScheme().equalsIgnoreCase("authy") && data.getPath() != null) {
                // Path has the form /<phone number>/<pin>
                seg = data.getPath().split("/");
                // A path with too few segments, e.g. "/12345" splitting to ["", "12345"], ends the
                // activity without registering.
                if (seg.length < 3) {
                    finish();
                    return;
                }

                phone_number_complete = seg[1];
                pin = seg[2];
            } else {
                pin = data.getQueryParameter("pin");
                phone_number_complete = data.getQueryParameter("cellphone");

                // Both parameters are required; if either is missing, the activity ends without
                // registering.
                if (pin == null || phone_number_complete == null) {
                    finish();
                    return;
                }
            }

            Logger.log("recieved pin");
            Logger.log("recieved phone number complete # " + phone_number_complete);

            if (!arePinAndNumberValids(pin, phone_number_complete)) {
                finish();
                return;
            }

            // Analytics records the finish as soon as the input validates, before the task reports
            // its outcome. An exception from either call is printed, and the activity still
            // finishes.
            try {
                analiticsController.finishRegistration(true);
                // Only the PIN and the stored user id go to the task; the phone number is used for
                // validation and logging only.
                new RegisterDeviceTask(userIdStorage.getId(), pin, getRegistrationCallback()).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity finishes without waiting for the task; the callback starts the next
            // screen once the task reports.
            finish();
        }
    }

    /**
     * The PIN is checked first and must be one or more digits across the whole string, e.g.
     * "123456" passes while "12a4" and "" fail. The number must then pass
     * PhoneNumberUtils.isGlobalPhoneNumber. Only the first failure is logged.
     */
    private boolean arePinAndNumberValids(String pin, String phone_number_complete) {
        boolean valid = false;
        //Check PIN pattern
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
     * Both outcomes use this activity instance as the Context for the toast and the next screen.
     */
    private DefaultCallback<Void> getRegistrationCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Intent intent = new Intent(PinRegistrationFilter.this, AuthyMainActivity.class);
                Toast.makeText(PinRegistrationFilter.this, R.string.complete_registration_congrats, Toast
                        .LENGTH_LONG).show();
                // CLEAR_TOP removes activities above an existing AuthyMainActivity in its task, so
                // the user lands on it with registration screens cleared away.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onFail(Throwable throwable) {
                // The same internet-connection message is shown for any failure, because the
                // throwable is not inspected.
                Toast.makeText(PinRegistrationFilter.this, R.string.register_need_internet_connection, Toast
                        .LENGTH_LONG).show();
                Intent intent = new Intent(PinRegistrationFilter.this, RegistrationActivity.class);
                startActivity(intent);
            }
        };
    }
}
