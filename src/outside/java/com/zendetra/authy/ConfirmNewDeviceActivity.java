/*
 * Shows the details of a device asking to join and lets the user accept or reject it. The details
 * come from the bundle that getDefaultIntent nests under EXTRA_BUNDLE. Accept first shows a
 * VerifyDeviceDialog, whose onVerify starts the confirm request; reject calls the API at once.
 * Both requests share one callback, which picks the success dialog from requestAction. If the app
 * lock needs a token, onResume sends the user to UnlockAppActivity and finishes this screen when
 * the unlock does not return RESULT_OK. The running flag keeps responses that arrive while paused
 * from showing dialogs.
 */
package com.zendetra.authy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.UI.dialogs.VerifyDeviceDialog;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.util.DialogHelper;

import retrofit.Callback;

public class ConfirmNewDeviceActivity extends BaseActivity implements View.OnClickListener, VerifyDeviceDialog.OnVerifyListener {

    /**
     * Key of the nested bundle that carries all the other EXTRA_ values. The device id, request
     * pin and confirmation token are read back from it when each request is sent.
     */
    public static final String EXTRA_BUNDLE = "extras.names.bundle";
    public static final String EXTRA_CONFIRMATION_TOKEN = "extras.names.confirmation_token";
    public static final String EXTRA_DEVICE_ID = "extras.names.device_id";
    public static final String EXTRA_DEVICE_NAME = "extra.names.device_name";
    public static final String EXTRA_IP_ADDRESS = "extra.names.ip_address";
    public static final String EXTRA_OS = "extra.names.os";
    public static final String EXTRA_REQUEST_PIN = "extras.names.request_pin";

    /**
     * Values of requestAction. The callback compares only against ACTION_CONFIRM, so any other
     * value shows the rejection dialog.
     */
    public static final String ACTION_CONFIRM = "confirm";
    public static final String ACTION_REJECT = "reject";

    private Button buttonAcceptDevice;

    private Button buttonRejectDevice;

    private DevicesApi devicesApi;

    private UserIdStorage userIdStorage;

    private AlertDialog dialogDeviceConfirmationSuccessful;

    private AlertDialog dialogDeviceRejectionSuccessful;

    private AlertDialog dialogProgress;

    private AlertDialog dialogVerifyConfirm;

    private NetworkErrorDialog dialogError;

    private TextView txtOperatingSystem;

    private TextView txtIpAddress;

    private TextView txtDeviceName;

    private TextView txtNewDeviceMessageTitle;

    /**
     * Read when the response arrives, not when the request was sent, so it reflects whichever
     * request was started last.
     */
    private String requestAction;

    /**
     * True between onResume and onPause; the shared callback checks it before showing a result
     * dialog.
     */
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_new_device);

        buttonRejectDevice = (Button) findViewById(R.id.buttonRejectDevice);
        buttonAcceptDevice = (Button) findViewById(R.id.buttonAcceptDevice);
        txtOperatingSystem = (TextView) findViewById(R.id.txtOperatingSystem);
        txtIpAddress = (TextView) findViewById(R.id.txtIpAddress);
        txtDeviceName = (TextView) findViewById(R.id.txtDeviceName);
        txtNewDeviceMessageTitle = (TextView) findViewById(R.id.txtNewDevice);

        buttonAcceptDevice.setOnClickListener(this);
        buttonRejectDevice.setOnClickListener(this);

        // All five dialogs are built once here and reused, and dismisDialogs relies on each of
        // them existing.
        dialogVerifyConfirm = new VerifyDeviceDialog(this, this);
        dialogDeviceConfirmationSuccessful = DialogHelper.getSimpleDialog(R.string.confirm_new_device_dialog_title_device_confirmation_success, R.string.confirm_new_device_dialog_message_device_confirmation_success, this);
        dialogDeviceRejectionSuccessful = DialogHelper.getSimpleDialog(R.string.confirm_new_device_dialog_title_device_rejection_successful, R.string.confirm_new_device_dialog_message_device_rejection_successful, this);
        dialogError = new NetworkErrorDialog(this );
        dialogProgress = DialogHelper.getSimpleProgressDialog(this);

        // Every result dialog's OK button, the network error dialog included, finishes this screen
        // and opens the main activity.
        dialogDeviceConfirmationSuccessful.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());

        dialogDeviceRejectionSuccessful.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());

        dialogError.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());

        userIdStorage = new UserIdStorage(this);
        devicesApi = ApiContainer.get().getDevicesApi();
        requestAction = ACTION_CONFIRM;
    }

    private DialogInterface.OnClickListener getFinishWhenClickedListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish only schedules removal, so the startActivity call after it still runs.
                finish();
                Intent intent = AuthyMainActivity.getIntent(getApplicationContext());
                startActivity(intent);
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        // Clears any dialog left from before a pause. A response that came in while paused showed
        // nothing, so after this the screen is back at its initial state.
        dismisDialogs();
        Intent intent = getIntent();
        // Without the bundle, the labels keep their layout text; the request getters read this
        // same bundle.
        if(intent != null && intent.getBundleExtra(EXTRA_BUNDLE) != null) {
            Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
            String deviceName = bundle.getString(EXTRA_DEVICE_NAME);
            String ipAddress = bundle.getString(EXTRA_IP_ADDRESS);
            String operatingSystem = bundle.getString(EXTRA_OS);
            txtOperatingSystem.setText(operatingSystem);
            txtIpAddress.setText(ipAddress);
            txtDeviceName.setText(deviceName);
            // String.format fills the placeholder in the title resource with the device name.
            txtNewDeviceMessageTitle.setText(String.format(getString(R.string.confirm_new_device_new_device_message), deviceName));
        }

        LockManager lockManager = LockManager.getInstance(this);
        // Unlock is demanded only when a token must be asked and the lock protects the app. The
        // bundle and its key are forwarded so UnlockAppActivity can restart this activity with the
        // same extras.
        if(lockManager.mustAskToken() && lockManager.isProtectingApp()) {
            Intent unlockAppIntent = UnlockAppActivity.getIntent(this, getIntent().getBundleExtra(EXTRA_BUNDLE), EXTRA_BUNDLE);
            startActivityForResult(unlockAppIntent, UnlockAppActivity.REQUEST_ID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for the unlock request closes the screen; other request codes are
        // ignored.
        if(requestCode == UnlockAppActivity.REQUEST_ID && resultCode != Activity.RESULT_OK) {
            // unlock did not succeed, leave without doing anything
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the dialogs and clearing running together means a response arriving while
        // paused only hides the progress dialog.
        dismisDialogs();
        running = false;
    }

    @Override
    public void onClick(View v) {
        // Accepting needs the extra verification dialog, while rejecting sends the request right
        // away.
        switch (v.getId()) {
            case R.id.buttonAcceptDevice:
                dialogVerifyConfirm.show();
                break;
            case R.id.buttonRejectDevice:
                startRejectDeviceTask();
                break;
        }
    }

    @Override
    public void onVerify() {
        dialogVerifyConfirm.dismiss();
        startAcceptDeviceTask();
    }

    private void dismisDialogs() {
        dialogDeviceConfirmationSuccessful.dismiss();
        dialogDeviceRejectionSuccessful.dismiss();
        dialogError.dismiss();
        dialogVerifyConfirm.dismiss();
        dialogProgress.dismiss();
    }

    /**
     * These getters read the launching intent's bundle at call time, so they depend on
     * EXTRA_BUNDLE being present.
     */
    private String getNewDeviceId() {
        return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_DEVICE_ID);
    }

    private String getRequestPin() {
        return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_REQUEST_PIN);
    }

    private String getConfirmationToken() {
        return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_CONFIRMATION_TOKEN);
    }

    private void startAcceptDeviceTask() {
        dialogProgress.show();
        String userId = userIdStorage.getId();
        requestAction = ACTION_CONFIRM;
        // The user id comes from local storage; the device id, request pin and token come from the
        // launch bundle.
        devicesApi.confirmMultiDeviceRequest(userId, getNewDeviceId(), getRequestPin(), getConfirmationToken(), getConfirmDeviceCallback());
    }

    private void startRejectDeviceTask() {
        dialogProgress.show();
        String userId = userIdStorage.getId();
        requestAction = ACTION_REJECT;
        devicesApi.rejectMultiDeviceRequest(userId, getNewDeviceId(), getRequestPin(), getConfirmationToken(), getConfirmDeviceCallback());
    }

    private Callback<Void> getConfirmDeviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The progress dialog is dismissed whether or not the screen is running, and
                // result dialogs are shown only while it runs.
                dialogProgress.dismiss();
                if(running) {
                    if(requestAction.equals(ACTION_CONFIRM)) {
                        dialogDeviceConfirmationSuccessful.show();
                    } else {
                        dialogDeviceRejectionSuccessful.show();
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {
                dialogProgress.dismiss();
                if(running){
                    dialogError.show(error);
                }
            }
        };
    }

    /**
     * Nests all six values in one bundle under EXTRA_BUNDLE, which is the layout that onResume and
     * the request getters read back.
     */
    public static Intent getDefaultIntent(Context context,
                                          String confirmationToken,
                                          String deviceId,
                                          String deviceName,
                                          String ipAddres,
                                          String operatingSystem,
                                          String requestPin){
        Intent intent = new Intent(context, ConfirmNewDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONFIRMATION_TOKEN, confirmationToken);
        bundle.putString(EXTRA_DEVICE_ID, deviceId);
        bundle.putString(EXTRA_DEVICE_NAME, deviceName);
        bundle.putString(EXTRA_IP_ADDRESS, ipAddres);
        bundle.putString(EXTRA_OS, operatingSystem);
        bundle.putString(EXTRA_REQUEST_PIN, requestPin);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }

    public AlertDialog getDialogDeviceConfirmationSuccessful() {
        return dialogDeviceConfirmationSuccessful;
    }

    public AlertDialog getDialogDeviceRejectionSuccessful() {
        return dialogDeviceRejectionSuccessful;
    }
}
