/*
 * Finishes a phone change. verifyPin sends the typed PIN with the stored user id to
 * AccountApi.confirmChangePhone, and two buttons ask requestPin to send a PIN by SMS or by voice
 * call. Each button has its own progress bar, chosen through ButtonType. Every callback, on
 * success or failure, first hides all three bars through enableAll. A confirmed change returns to
 * AuthyMainActivity with CLEAR_TOP and NEW_TASK, while a resent PIN shows the server's message in
 * a success dialog.
 */
package com.zendetra.authy.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zendetra.authy.AuthyMainActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.ServerMessage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;

import retrofit.Callback;

public class ConfirmChangePhoneActivity extends SherlockActivity {
    private UserIdStorage userIdStorage;
    private AccountApi usersApi;

    private NetworkErrorDialog dialogServerError;
    /**
     * Built once with an empty message; each PIN request that succeeds fills in the server's text
     * before showing it.
     */
    private AlertDialog dialogServerOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.confirm_change_phone_title);
        super.onCreate(savedInstanceState);

        userIdStorage = new UserIdStorage(this);
        usersApi = ApiContainer.get().getUsersApi();

        dialogServerError = new NetworkErrorDialog(this);
        // The message starts empty and is set from the ServerMessage in getSmsPinCallback.
        dialogServerOk = DialogHelper.getSimpleDialog(R.string.dialogs_success, "", this);

        setContentView(R.layout.account_info_confirm_change_phone);

        getSupportActionBar().setLogo(R.drawable.authy_topbar_symbol);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogServerError.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed only when the activity is destroyed, whereas the error dialog is dismissed on
        // every pause.
        dialogServerOk.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so ActivityHelper gets the application context again each time
        // the activity becomes visible.
        ActivityHelper.setApplicationContext(getApplication());
    }

    public void verifyPin(View v) {
        Logger.log("Verify Pin Button");
        setProgressBarEnabled(ButtonType.VERIFY, true);

        TextView pin = (TextView) findViewById(R.id.pin);
        // The PIN text is sent as typed, with no length or empty check before the request.
        usersApi.confirmChangePhone(userIdStorage.getId(),
                                    pin.getText().toString(),
                                    getOnConfirmChangePhoneListener());
    }

    public void onTextMeButtonClick(View v) {
        Logger.log("Text Me Button");
        setProgressBarEnabled(ButtonType.SMS, true);

        // Both resend buttons share getSmsPinCallback, and only the channel string, "sms" or
        // "call", differs.
        usersApi.requestPin(userIdStorage.getId(), "sms", getSmsPinCallback());
    }

    public void onCallMeButtonClick(View v) {
        Logger.log("Call Me Button");
        setProgressBarEnabled(ButtonType.CALL, true);

        usersApi.requestPin(userIdStorage.getId(), "call", getSmsPinCallback());
    }

    private Callback<Void> getOnConfirmChangePhoneListener() {
        return new DefaultCallback<Void>() {

            @Override
            public void onSuccess(Void response) {
                enableAll();

                Intent intent = new Intent(ConfirmChangePhoneActivity.this, AuthyMainActivity.class);
                // With CLEAR_TOP, if AuthyMainActivity is already in the task, the activities
                // above it are finished, including this one and ChangePhoneActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onFail(Throwable error) {
                onRequestFail(error);
            }};
    }

    private Callback<ServerMessage> getSmsPinCallback() {
        return new DefaultCallback<ServerMessage>() {

            @Override
            public void onSuccess(ServerMessage response) {
                enableAll();

                // Replaces the dialog's message with the server's text on each successful request
                // before it is shown.
                dialogServerOk.setMessage(response.getMessage());
                dialogServerOk.show();
            }

            @Override
            public void onFail(Throwable error) {
                onRequestFail(error);
            }};
    }

    /**
     * Shared failure path for all three requests: every bar is hidden first, then the error is
     * shown.
     */
    private void onRequestFail(Throwable error) {
        enableAll();
        dialogServerError.show(error);
    }

    /**
     * Maps each button type to its own progress bar id. enable true makes the bar VISIBLE and
     * false makes it GONE, and the null check only skips the visibility change when no bar was
     * picked.
     */
    private void setProgressBarEnabled(ButtonType type, boolean enable) {
        ProgressBar progressBar = null;

        switch ( type ) {
            case VERIFY:
                progressBar = (ProgressBar) findViewById(R.id.verify_progressbar);
                break;

            case SMS:
                progressBar = (ProgressBar) findViewById(R.id.textme_progressbar);
                break;

            case CALL:
                progressBar = (ProgressBar) findViewById(R.id.callme_progressbar);
                break;
        }

        if (progressBar != null) {
            if (enable) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides all three bars regardless of which request finished, so a reply always clears any bar
     * that was showing.
     */
    private void enableAll() {
        setProgressBarEnabled(ButtonType.VERIFY, false);
        setProgressBarEnabled(ButtonType.SMS, false);
        setProgressBarEnabled(ButtonType.CALL, false);
    }

    /**
     * Names the three buttons whose progress bars setProgressBarEnabled can toggle.
     */
    public enum ButtonType {
        VERIFY,
        SMS,
        CALL
    }
}
