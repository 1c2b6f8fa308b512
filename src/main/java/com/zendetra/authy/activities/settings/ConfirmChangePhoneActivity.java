/*
 * Handles the second step of a phone change: the user enters a PIN and sends it with the user id
 * to AccountApi.confirmChangePhone. The SMS and call buttons ask the server to deliver a PIN by
 * that channel, and its reply message is shown in a success dialog. A confirmed PIN records
 * analytics and navigates up to SettingsActivity, while any failed request shows the network error
 * dialog. Each request turns the progress indicator on, and each response, success or failure,
 * turns it off.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.UserAccountEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.MaterialProgressHandler;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;

import javax.inject.Inject;

import retrofit2.Callback;

public class ConfirmChangePhoneActivity extends BaseActivity {

	@Inject
	UserIdProvider userIdStorage;

	@Inject
	AccountApi usersApi;

	@Inject
	AnalyticsController analyticsController;

	private NetworkErrorDialog dialogServerError;
	private AlertDialog dialogServerOk;
	private ProgressHandler progressHandler;

	@Override
	protected void onCreate(Bundle instanceState) {
		// Fields are injected before super.onCreate, ahead of any click that reads usersApi or
		// userIdStorage.
		Authy.getDiComponent(this).inject(this);

		setTitle(R.string.confirm_change_phone_title);
		super.onCreate(instanceState);

		progressHandler = new MaterialProgressHandler(this);
		dialogServerError = new NetworkErrorDialog(this);

		// Created once with an empty message; each successful PIN request sets its text before
		// showing it.
		dialogServerOk = DialogHelper.getSimpleDialog(
			R.string.dialogs_success,
			"",
			this
		);

		setContentView(R.layout.account_info_confirm_change_phone);
		getSupportActionBar().setLogo(R.drawable.ic_authy_color_logo_circle);
		ActivityExtensionsKt.supportEdgeToEdge(
			this,
			getColor(R.color.new_primary),
			false
		);

		findViewById(R.id.textme_button).setOnClickListener(this::onTextMeButtonClick);
		findViewById(R.id.callme_button).setOnClickListener(this::onCallMeButtonClick);
		findViewById(R.id.complete_registration_button).setOnClickListener(this::verifyPin);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dialogServerError.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Closes the success dialog, which may still be showing, before the activity is destroyed;
		// the error dialog is already closed in onPause.
		dialogServerOk.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHelper.setApplicationContext(this.getApplication());
	}

	public void verifyPin(View view) {
		Logger.log("Verify Pin Button");
		setProgressBarEnabled(true);

		// Looked up on each press and read as a TextView.
		TextView pinEditText = (TextView) findViewById(R.id.pin);

		// More than two characters passes: "123" is sent, while "12" hides the progress again and
		// shows a toast.
		if (pinEditText.getText().toString().length() > 2) {
			usersApi
				.confirmChangePhone(
					userIdStorage.getId(),
					pinEditText.getText().toString()
				)
				.enqueue(getOnConfirmChangePhoneListener());
		} else {
			setProgressBarEnabled(false);
			Toast.makeText(
				this,
				R.string.error___pin_too_short,
				Toast.LENGTH_SHORT
			)
				.show();
		}
	}

	public void onTextMeButtonClick(View view) {
		Logger.log("Text Me Button");
		setProgressBarEnabled(true);
		// Same request as onCallMeButtonClick except for the channel string "sms" or "call"; both
		// use getSmsPinCallback, so the server's message is shown either way.
		usersApi.requestPin(
			userIdStorage.getId(),
			"sms"
		).enqueue(getSmsPinCallback());
	}

	public void onCallMeButtonClick(View view) {
		Logger.log("Call Me Button");
		setProgressBarEnabled(true);

		usersApi
			.requestPin(
				userIdStorage.getId(),
				"call"
			)
			.enqueue(getSmsPinCallback());
	}

	private Callback<Void> getOnConfirmChangePhoneListener() {
		return new DefaultCallback<Void>() {
			@Override
			public void onSuccess(Void data) {

				enableAll();

				// The event is sent only after the server accepts the PIN.
				UserAccountEvent event = (UserAccountEvent) EventFactory.createEvent(EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED);
				analyticsController.sendUserAccountEvent(event);

				Intent upIntent = new Intent(getApplicationContext(), SettingsActivity.class);
				// Goes up to SettingsActivity rather than back to the previous screen.
				NavUtils.navigateUpTo(ConfirmChangePhoneActivity.this, upIntent);
			}

			@Override
			public void onFail(Throwable throwable) {
				onRequestFail(throwable);
			}
		};
	}

	private Callback<ServerMessage> getSmsPinCallback() {
		return new DefaultCallback<ServerMessage>() {
			@Override
			public void onSuccess(ServerMessage data) {
				enableAll();
				// Each success replaces the dialog text with the server's message.
				dialogServerOk.setMessage(data.getMessage());
				dialogServerOk.show();
			}

			@Override
			public void onFail(Throwable throwable) {
				onRequestFail(throwable);
			}
		};
	}

	/**
	 * Shared by every callback, so each failure hides the progress indicator before the error
	 * dialog appears.
	 */
	private void onRequestFail(Throwable throwable) {
		enableAll();

		dialogServerError.show(throwable);
	}

	private void setProgressBarEnabled(boolean enabled) {
		progressHandler.setVisibility(enabled);
	}

	private void enableAll() {
		setProgressBarEnabled(false);
		setProgressBarEnabled(false);
		setProgressBarEnabled(false);
	}
}
