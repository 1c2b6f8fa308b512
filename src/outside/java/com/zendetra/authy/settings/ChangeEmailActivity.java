/*
 * Lets the user request a new account email. It shows the email saved in UserInfoStorage, rejects
 * an empty entry, and otherwise sends the new address with the stored user id through
 * AccountApi.changeEmailRequest. A progress bar stays visible while the request is pending. Both
 * callback branches hide it first: success shows a toast asking the user to approve the request
 * and closes the screen, and failure shows the network error dialog. That dialog is dismissed in
 * onPause.
 */
package com.zendetra.authy.settings;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;

import retrofit.Callback;

public class ChangeEmailActivity extends BaseActivity {
    private UserInfoStorage userInfoStorage;
    private UserIdStorage userIdStorage;

    /**
     * Filled from the shared ApiContainer in onCreate; it is not created per request.
     */
    private AccountApi usersApi;

    private NetworkErrorDialog dialogError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_email_title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info_change_email);

        dialogError = new NetworkErrorDialog(this);

        userInfoStorage = new UserInfoStorage(this);
        userIdStorage = new UserIdStorage(this);

        usersApi = ApiContainer.get().getUsersApi();

        // Both calls look up views, so they must come after setContentView.
        loadCurrentEmail();
        setupUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogError.dismiss();
    }

    public void onCancelButtonClicked(View v) {
        finish();
    }

    /**
     * Only an empty field is rejected. Any other text, including spaces alone, is sent exactly as
     * typed with no format check.
     */
    public void requestChangeEmail(View view) {
        TextView newEmail = (TextView) findViewById(R.id.newEmail);

        if (newEmail.getText().length() == 0) {
            ActivityHelper
                    .showFailureDialog(
                            getString(R.string.dialogs_error),
                            getString(R.string.change_email_msg_please_enter_new_email), this);
        } else {

            // Shown before the call is made; only the callback below hides it again.
            setProgressBarEnabled(true);

            usersApi.changeEmailRequest(userIdStorage.getId(),
                                        newEmail.getText().toString(),
                                        getChangeEmailCallback());
        }
    }

    /**
     * A new DefaultCallback is built per request. Both branches hide the progress bar before doing
     * anything else.
     */
    private Callback<Void> getChangeEmailCallback() {
        return new DefaultCallback<Void>() {

            @Override
            public void onSuccess(Void response) {
                setProgressBarEnabled(false);
                Toast.makeText(ChangeEmailActivity.this,
                        getString(R.string.change_email_msg_please_approve_request), Toast.LENGTH_LONG).show();
                // On success the activity closes itself, so the user returns to the previous
                // screen.
                finish();
            }

            @Override
            public void onFail(Throwable error) {
                setProgressBarEnabled(false);
                dialogError.show(error);
            }};
    }

    /**
     * Reads the email from local storage, not from the server, so it shows whatever was last saved
     * there.
     */
    private void loadCurrentEmail() {
        UserInfo userInfo = userInfoStorage.load();
        String currentEmail = userInfo.getEmail();

        TextView current = (TextView) findViewById(R.id.currentEmail);
        current.setText(currentEmail);
    }

    /**
     * Looks the progress bar up on every call. GONE removes it from the layout, where INVISIBLE
     * would keep its space.
     */
    private void setProgressBarEnabled(boolean enable) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

        if ( enable ) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same font and style to the five views on this screen: both emails, both labels
     * and the button.
     */
    private void setupUI() {
        AssetManager assets = getAssets();

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.currentEmail), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.currentEmailLabel), assets);

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.newEmail), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.newEmailLabel), assets);

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.changeEmailButton), assets);
    }
}
