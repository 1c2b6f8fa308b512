/*
 * Shows the name, IP address and OS of a device asking to join the account, all read from a bundle
 * nested in the launch intent. Accept first opens a verification dialog, while Reject sends its
 * request at once. Both requests go through DevicesApi with the user id, device id, request PIN
 * and confirmation token. One shared callback type shows a success or error dialog only while the
 * activity is running. The OK button on every result dialog closes this screen and opens the
 * tokens screen. Each choice also sends an analytics event.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.MultiDeviceEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.ui.dialogs.VerifyDeviceDialog;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.IntentHelper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ConfirmNewDeviceActivity extends BaseActivity implements
        View.OnClickListener, VerifyDeviceDialog.OnVerifyListener {

	/**
	 * These keys name entries inside the nested EXTRA_BUNDLE, not top-level intent extras.
	 */
	public static final String EXTRA_CONFIRMATION_TOKEN = "extras.names.confirmation_token";
	public static final String EXTRA_DEVICE_ID = "extras.names.device_id";
	public static final String EXTRA_BUNDLE = "extras.names.bundle";
	public static final String EXTRA_DEVICE_NAME = "extra.names.device_name";
	public static final String EXTRA_IP_ADDRESS = "extra.names.ip_address";
	public static final String EXTRA_OS = "extra.names.os";
	public static final String EXTRA_REQUEST_PIN = "extras.names.request_pin";

	/**
	 * Values for requestAction. The shared callback reads it to choose between the confirmation
	 * and rejection success dialogs.
	 */
	public static final String ACTION_CONFIRM = "confirm";
	public static final String ACTION_REJECT = "reject";

	private Button buttonAcceptDevice;
	private Button buttonRejectDevice;

	private TextView txtOperatingSystem;
	private TextView txtIpAddress;
	private TextView txtDeviceName;
	private TextView txtNewDeviceMessageTitle;
    @Inject
    DevicesApi devicesApi;
    @Inject
    UserIdProvider userIdStorage;
    @Inject
    AnalyticsController analyticsController;

	private AlertDialog dialogVerifyConfirm;
	private AlertDialog dialogDeviceConfirmationSuccessful;
	private AlertDialog dialogDeviceRejectionSuccessful;
	private NetworkErrorDialog dialogError;
	private String requestAction;
	/**
	 * True between onResume and onPause. Callbacks that arrive outside that window dismiss the
	 * progress dialog but show no result dialog.
	 */
	private boolean running;
    @Inject
    IntentHelper intentHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        Authy.getDiComponent(this).inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_new_device);
		ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);
		buttonRejectDevice = (Button) findViewById(R.id.buttonRejectDevice);
		buttonAcceptDevice = (Button) findViewById(R.id.buttonAcceptDevice);

		txtOperatingSystem = (TextView) findViewById(R.id.txtOperatingSystem);
		txtIpAddress = (TextView) findViewById(R.id.txtIpAddress);
		txtDeviceName = (TextView) findViewById(R.id.txtDeviceName);
		txtNewDeviceMessageTitle = (TextView) findViewById(R.id.txtNewDevice);

		dialogVerifyConfirm = new VerifyDeviceDialog(this, this);
		dialogDeviceConfirmationSuccessful = DialogHelper.getSimpleDialog(
				R.string.confirm_new_device_dialog_title_device_confirmation_success,
				R.string.confirm_new_device_dialog_message_device_confirmation_success,
                this);

		dialogDeviceRejectionSuccessful = DialogHelper.getSimpleDialog(
				R.string.confirm_new_device_dialog_title_device_rejection_successful,
				R.string.confirm_new_device_dialog_message_device_rejection_successful,
                this);

		// All three result dialogs get the same OK listener, so success, rejection and network
		// error all end on the tokens screen.
		dialogError = new NetworkErrorDialog(this);

		dialogDeviceConfirmationSuccessful.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());
		dialogDeviceRejectionSuccessful.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());
		dialogError.setButton(DialogInterface.BUTTON_POSITIVE, "OK", getFinishWhenClickedListener());

		requestAction = ACTION_CONFIRM;
	}


	@Override
	protected void onStart() {
		super.onStart();
		buttonAcceptDevice.setOnClickListener(this);
		buttonRejectDevice.setOnClickListener(this);
	}

	/**
	 * Every resume dismisses all dialogs, so a result that arrived while paused is not shown
	 * again. The labels are filled only when the nested bundle is present.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		dismisDialogs();

		Intent intent = getIntent();

		if (intent != null && intent.getBundleExtra(EXTRA_BUNDLE) != null) {
			Bundle bundle =  intent.getBundleExtra(EXTRA_BUNDLE);
			String deviceName =bundle.getString(EXTRA_DEVICE_NAME);
			String ipAddress = bundle.getString(EXTRA_IP_ADDRESS);
			String operatingSystem = bundle.getString(EXTRA_OS);

			txtOperatingSystem.setText(operatingSystem);
			txtIpAddress.setText(ipAddress);
			txtDeviceName.setText(deviceName);
			txtNewDeviceMessageTitle.setText(String.format(getString(R.string.confirm_new_device_new_device_message), deviceName));
		}
	}

    @Override
	protected void onPause() {
		super.onPause();
		dismisDialogs();
		running = false;
	}

	/**
	 * Accept needs the extra verification step, while Reject sends at once. The DENY event is
	 * recorded as soon as the request is queued, before any server response.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.buttonAcceptDevice) {
			dialogVerifyConfirm.show();
		} else if (id == R.id.buttonRejectDevice) {
			startRejectDeviceTask();
            trackNewDeviceRequestEvent(MultiDeviceEvent.Status.DENY);
		}
	}

	/**
	 * Called by VerifyDeviceDialog once the user confirms. The dialog is closed before the request
	 * starts, and APPROVE is recorded before the response arrives.
	 */
	@Override
	public void onVerify() {
		dialogVerifyConfirm.dismiss();
		startAcceptDeviceTask();
        trackNewDeviceRequestEvent(MultiDeviceEvent.Status.APPROVE);
    }

	private void dismisDialogs() {
		dialogDeviceConfirmationSuccessful.dismiss();
		dialogDeviceRejectionSuccessful.dismiss();
		dialogError.dismiss();
		dialogVerifyConfirm.dismiss();
		ProgressDialogFragment.dismiss(getSupportFragmentManager());
	}

	/**
	 * These three getters read from the nested bundle that getDefaultIntent builds.
	 */
	private String getIntentDeviceId() {
		return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_DEVICE_ID);
	}

	private String getRequestPin() {
		return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_REQUEST_PIN);
	}

	private String getConfirmationToken() {
		return getIntent().getBundleExtra(EXTRA_BUNDLE).getString(EXTRA_CONFIRMATION_TOKEN);
	}

	/**
	 * requestAction is set before the call is enqueued, so the callback shows the matching success
	 * dialog.
	 */
	private void startAcceptDeviceTask() {
		ProgressDialogFragment.show(getSupportFragmentManager());
		String userId = userIdStorage.getId();
		requestAction = ACTION_CONFIRM;
        devicesApi.confirmMultiDeviceRequest(userId, getIntentDeviceId(), getRequestPin(), getConfirmationToken())
                .enqueue(getConfirmDeviceCallback());
    }

	private void startRejectDeviceTask() {
		ProgressDialogFragment.show(getSupportFragmentManager());
		String userId = userIdStorage.getId();
		requestAction = ACTION_REJECT;
        devicesApi.rejectMultiDeviceRequest(userId, getIntentDeviceId(), getRequestPin(), getConfirmationToken())
                .enqueue(getConfirmDeviceCallback());
    }

	/**
	 * A new callback is built for each request. It reads requestAction when the response arrives,
	 * not when the request was made.
	 */
	private Callback<Void> getConfirmDeviceCallback() {
		return new DefaultCallback<Void>(){
            @Override
            public void onSuccess(Void response) {
                ProgressDialogFragment.dismiss(getSupportFragmentManager());
                if (running) {
                    if (requestAction.equals(ACTION_CONFIRM)) {
                        dialogDeviceConfirmationSuccessful.show();
                    } else {
                        dialogDeviceRejectionSuccessful.show();
                    }
                }
            }
            @Override
            public void onFail(Throwable t) {
                ProgressDialogFragment.dismiss(getSupportFragmentManager());
                if (running) {
                    dialogError.show(t);
                }
            }
        };
	}

	/**
	 * Finishes this screen and starts the tokens activity through IntentHelper with its flag set
	 * to true.
	 */
	private DialogInterface.OnClickListener getFinishWhenClickedListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				Intent intent = intentHelper.getTokensActivityIntent(getApplicationContext(), true);
				startActivity(intent);
			}
		};
	}

	public AlertDialog getDialogDeviceConfirmationSuccessful() {
		return dialogDeviceConfirmationSuccessful;
	}

	public AlertDialog getDialogDeviceRejectionSuccessful() {
		return dialogDeviceRejectionSuccessful;
	}

    private void trackNewDeviceRequestEvent(MultiDeviceEvent.Status status) {
        MultiDeviceEvent newDeviceEvent =
                (MultiDeviceEvent) EventFactory.createEvent(
                        EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST
                );
        newDeviceEvent.setStatus(status);
        this.analyticsController.sendMultiDeviceEvent(newDeviceEvent);
    }

    /**
     * Packs every value into one Bundle stored under EXTRA_BUNDLE, which is the layout that
     * onResume and the private getters expect.
     */
    public static Intent getDefaultIntent(Context context,
                                          String confirmationToken,
                                          String deviceId,
                                          String deviceName,
                                          String deviceIP,
                                          String os,
                                          String pin) {
        Intent intent = new Intent(context, ConfirmNewDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONFIRMATION_TOKEN, confirmationToken);
        bundle.putString(EXTRA_DEVICE_ID, deviceId);
        bundle.putString(EXTRA_DEVICE_NAME, deviceName);
        bundle.putString(EXTRA_IP_ADDRESS, deviceIP);
        bundle.putString(EXTRA_OS, os);
        bundle.putString(EXTRA_REQUEST_PIN, pin);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }
}
