/*
 * Lets the user ask for a new account email address. On creation the screen receives its
 * dependencies, binds its views, shows the email stored on the device, and wires both the button
 * and the keyboard's Done action to requestChangeEmail. That method checks the typed address,
 * shows a progress indicator and sends the request with the user id. The callback hides the
 * indicator, then either confirms with a toast and an analytics event before closing, or shows a
 * network error dialog.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.util.EmailHelper;
import com.zendetra.authy.util.KeyboardHelper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ChangeEmailActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @Inject
    UserIdProvider userIdStorage;
    @Inject
    AccountApi usersApi;
    @Inject
    AnalyticsController analyticsController;

    @BindView(R.id.newEmail)
    TextView newEmail;
    @BindView(R.id.currentEmail)
    TextView currentEmail;

    private NetworkErrorDialog dialogError;
    private ProgressHandler progressHandler;
    private UserInfoStorage userInfoStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_email_title);
        // Injection runs before super.onCreate, so the injected fields are already set if the base
        // activity's onCreate uses them.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_info_change_email);
        // Must follow setContentView, because binding searches the window's view tree, which holds
        // newEmail and currentEmail only after the layout is set.
        ButterKnife.bind(this);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);

        newEmail.setOnEditorActionListener(this);
        progressHandler = ProgressHandlerFactory.getDefault(this);
        dialogError = new NetworkErrorDialog(this);
        userInfoStorage = new UserInfoStorage(this);

        loadCurrentEmail();

        findViewById(R.id.changeEmailButton)
            .setOnClickListener(this::requestChangeEmail);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the error dialog when the screen leaves the foreground, so it is not left showing
        // over a paused activity.
        dialogError.dismiss();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed. Returning false for other actions leaves them to the
        // field's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(this);
            requestChangeEmail(null);
            return true;
        }
        return false;
    }

    public void onCancelButtonClicked(View v) {
        finish();
    }

    public void requestChangeEmail(View v) {
        // On failed validation, returns before any request is sent or progress indicator shown.
        if (!EmailHelper.validateEmail(this, newEmail.getText().toString())) {
            return;
        }

        setProgressBarEnabled(true);
        usersApi.changeEmailRequest(userIdStorage.getId(), newEmail.getText().toString())
                .enqueue(getChangeEmailCallback());
    }

    private Callback<Void> getChangeEmailCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void body) {
                // Each of the two outcomes turns the indicator off before doing anything else.
                setProgressBarEnabled(false);
                Toast.makeText(ChangeEmailActivity.this, getString(R.string.change_email_msg_please_approve_request), Toast.LENGTH_LONG).show();

                sendUserAccountEvent(EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED);

                finish();
            }

            @Override
            public void onFail(Throwable throwable) {
                setProgressBarEnabled(false);
                dialogError.show(throwable);
            }
        };
    }

    private void loadCurrentEmail() {
        String currentEmailAddress = userInfoStorage.load().getEmail();
        currentEmail.setText(currentEmailAddress);
    }

    private void setProgressBarEnabled(boolean enabled) {
        progressHandler.setVisibility(enabled);
    }

    private void sendUserAccountEvent(EventType eventType) {
        // The cast assumes the factory returns a UserAccountEvent for this type; any other event
        // class makes it throw ClassCastException.
        UserAccountEvent event = (UserAccountEvent) EventFactory.createEvent(eventType);
        analyticsController.sendUserAccountEvent(event);
    }
}
