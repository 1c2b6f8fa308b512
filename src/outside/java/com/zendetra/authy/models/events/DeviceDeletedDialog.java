/*
 * Shows a device-deleted prompt that can restore the device by running registration again.
 * Choosing restore opens a second RegistrationDialog holding the account-verification view.
 * Verification choices, PIN entry and back presses are forwarded to a RegistrationProcess, which
 * this class also observes. Each state change arrives in update(), which clears the progress
 * spinner and then swaps the registration view, closes the dialog or shows a failure notice. On
 * success it records the new device id, sends the push token and refreshes the tokens screen.
 */
package com.zendetra.authy.models.events;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.ui.dialogs.RegistrationDialog;
import com.zendetra.authy.ui.viewholders.registration.AccountVerificationViewHolder;
import com.zendetra.authy.ui.viewholders.registration.ConfirmationCodeViewHolder;
import com.zendetra.authy.ui.viewholders.registration.EnterRegistrationPinViewHolder;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.PushTokenRegister;

import java.util.Observable;
import java.util.Observer;

public class DeviceDeletedDialog extends AlertDialog implements DialogInterface.OnClickListener, RegistrationProcess.Handler, AccountVerificationViewHolder.Handler, Observer, EnterRegistrationPinViewHolder.PinHandler, DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {

	private TokensActivity context;
	private PushTokenRegister pushTokenRegister;
	private RegistrationProcess registrationProcess;
	private AccountVerificationViewHolder accountVerificationViewHolder;
	private EnterRegistrationPinViewHolder enterRegistrationPinViewHolder;
	private ConfirmationCodeViewHolder confirmationCodeViewHolder;
	private RegistrationDialog registrationDialog;
	private boolean running;
	private boolean isCallSelected;

	/**
	 * Builds every collaborator up front. The process is bound to userId and observed before any
	 * view exists, and the registration dialog routes its key and dismiss events back here.
	 * Nothing beyond this prompt is shown until a button is pressed.
	 */
	public DeviceDeletedDialog(TokensActivity context ,String userId, PushTokenRegister pushTokenRegister) {
		super(context);
		this.context = context;
		this.pushTokenRegister = pushTokenRegister;

		this.setTitle(R.string.dialogs_device_deleted_title);
		this.setMessage(context.getString(R.string.dialogs_device_deleted_message));
		this.setButton(BUTTON_POSITIVE, getContext().getString(R.string.dialogs_device_deleted_restore), this);
		this.setButton(BUTTON_NEGATIVE, getContext().getString(R.string.dialogs_device_deleted_ignore), this);

		registrationProcess = new RegistrationProcess(this.context, this);
		registrationProcess.addObserver(this);
		registrationProcess.setUserId(userId);

		accountVerificationViewHolder = new AccountVerificationViewHolder(context);
		accountVerificationViewHolder.setHandler(this);
		accountVerificationViewHolder.render(0,registrationProcess.isOttEnforced(), false);

		enterRegistrationPinViewHolder = new EnterRegistrationPinViewHolder(context);
		enterRegistrationPinViewHolder.setPinHandler(this);

		confirmationCodeViewHolder = new ConfirmationCodeViewHolder(context);

		registrationDialog = new RegistrationDialog(this.context);
		registrationDialog.setOnDismissListener(this);
		registrationDialog.setOnKeyListener(this);

		running = true;
		isCallSelected = false;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Negative only closes this prompt. Positive renders a fresh verification holder instead
		// of the field, so the view shown here is not the one update() later re-renders.
		if (i == BUTTON_NEGATIVE) {
			dismiss();
		} else if (i == BUTTON_POSITIVE) {
			AccountVerificationViewHolder holder = new AccountVerificationViewHolder(context);
			holder.setHandler(this);
			holder.render(0,registrationProcess.isOttEnforced(), false);
			registrationDialog.setView(holder.getView());
			registrationDialog.show();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {

	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int actionCode, KeyEvent event) {
		// Consumes only a back-key ACTION_DOWN while running, turning it into one registration
		// step back. Returning true keeps the dialog from closing on back; other keys fall through
		// to default handling.
		if (actionCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN) & running) {
			registrationProcess.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onDebugMessage(String message) {

	}

	@Override
	public void onIncorrectPin() {
		// Re-renders the PIN view with true as the first flag, where update() passes false. It
		// reuses the process's current PIN length and message.
		enterRegistrationPinViewHolder.render(new EnterRegistrationPinViewHolder.ViewState(
				true,
				registrationProcess.getPinLength(),
				registrationProcess.getPinDialogMessage()));
	}

	@Override
	public void onMultideviceRequest() {

	}

	@Override
	public void onPhoneFormattingCompleted(Integer countryCode, String phone) {

	}

	@Override
	public void onRequestPhoneCall() {
		// Set before the request so that, when the process next reports method selection, update()
		// closes the registration dialog instead of showing the method list again.
		isCallSelected = true;
		showProgressDialog();
		registrationProcess.requestPhoneCall();
	}

	public void showProgressDialog() {
		if (running) {
			ProgressDialogFragment.show(context.getSupportFragmentManager());
		}
	}

	@Override
	public void onRequestSms() {
		registrationProcess.requestSms();
	}

	@Override
	public void onRequestWhatsApp() {

	}

	@Override
	public void onRecoveryRequest() {
		registrationProcess.requestRecovery();
	}

	@Override
	public void onUserStatusCompleted() {

	}

	@Override
	public void validatePin(String s) {
		registrationProcess.completeRegistration(s, null);
	}

	@Override
	public void update(Observable observable, Object o) {
		// Clears any spinner first. The two blocks below are independent, so one update can both
		// handle starting or method selection and handle a PIN-wait, success or rejection state.
		ProgressDialogFragment.dismiss(context.getSupportFragmentManager());
		if (registrationProcess.isStarting()) {
			hideRegistrationDialog();
		} else if (registrationProcess.isSelectMethod()) {
			if(isCallSelected) {
				hideRegistrationDialog();
			} else {
				accountVerificationViewHolder.render(0,registrationProcess.isOttEnforced(), false);
				registrationDialog.setView(accountVerificationViewHolder.getView());
			}
		}

		if (registrationProcess.isWaitingForSMS() || registrationProcess.isWaitingForPhoneAuth()) {
			enterRegistrationPinViewHolder.render(new EnterRegistrationPinViewHolder.ViewState(
					false,
					registrationProcess.getPinLength(),
					registrationProcess.getPinDialogMessage()));
			setDialogView(enterRegistrationPinViewHolder.getView());
		} else if (registrationProcess.isRegistrationSuccessful()) {
			isCallSelected = false;
			MasterApp m = MasterApp.getInstance();
			// For example, a token id of 42 is stored as unique id 42 and handed to the activity
			// as the string "42".
			int id = m.getTokenData().getId();
			String sId = id + "";
			m.setUniqueId(id);
			context.setCurrentDeviceId(sId);
			pushTokenRegister.sendPushToken(context);
			context.deregisterOneTouchAccounts();
			context.configureTokensActivityViewWhenStarted();
			registrationDialog.dismiss();
		} else if (registrationProcess.isCallRejected()) {
			isCallSelected = false;
			// Resetting the call flag here means a later method-selection state shows the method
			// list again instead of closing the dialog.
			registrationProcess.goBack();
			hideProgressDialog();
			hideErrorDialog();
			DialogHelper.getSimpleDialog(R.string.registration___call_failed, R.string.waiting_for_approval_dialog_fail_message, context).show();
		} else if (registrationProcess.isDeviceRejected()) {
			registrationProcess.goBack();
			hideProgressDialog();
			hideErrorDialog();
			DialogHelper.getSimpleDialog(R.string.waiting_for_approval_dialog_fail_title, R.string.waiting_for_approval_dialog_fail_message, context).show();
		}
	}

	public void hideErrorDialog() {
		NetworkDialogFragment.dismiss(context.getSupportFragmentManager());
	}

	public void setDialogView(View view) {
		if (!registrationDialog.isShowing()) {
			registrationDialog.show();
		}
		registrationDialog.setView(view);
	}

	@Override
	public void onError(Throwable error) {
		// Resets the call flag and steps the process back, so a later method-selection update
		// re-renders the method list rather than closing the dialog.
		hideProgressDialog();
		NetworkDialogFragment.show(context.getSupportFragmentManager(), error);
		isCallSelected = false;
		registrationProcess.goBack();
	}

	public void hideProgressDialog() {
		ProgressDialogFragment.dismiss(context.getSupportFragmentManager());
	}

	public void hideRegistrationDialog() {
		if (registrationDialog.isShowing()) {
			registrationDialog.dismiss();
		}
	}

	public boolean isRunning() {
		return  running;
	}

	public static class DeviceDeletedEvent {
	}
}
