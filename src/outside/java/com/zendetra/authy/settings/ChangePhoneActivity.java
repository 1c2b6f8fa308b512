/*
 * Collects a new country code and phone number and sends a change-phone request through
 * AccountApi.changePhoneRequest with the stored user id. On success it opens
 * ConfirmChangePhoneActivity, where a PIN is verified. Input is checked locally first: a country
 * code must be chosen through CellphoneHelper's country list, and the number must be at least six
 * characters long. The current number comes from UserInfoStorage and is reloaded in every
 * onResume. While a request is pending a progress bar is shown, and a failure opens the network
 * error dialog.
 */
package com.zendetra.authy.settings;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.registration.CellphoneHelper;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;

import retrofit.Callback;

public class ChangePhoneActivity extends BaseActivity {

    /**
     * The text views are looked up once in onCreate and reused by the validation and display
     * methods.
     */
    private TextView txtNewCountryCode;
    private TextView txtCurrentCountryCode;
    private TextView txtCurrentPhone;
    private TextView txtNewCellphone;

    private UserInfoStorage userInfoStorage;
    private UserIdStorage userIdStorage;

    private AccountApi usersApi;

    private NetworkErrorDialog dialogError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_phone_title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info_change_phone);

        txtCurrentPhone = (TextView) findViewById(R.id.currentPhone);
        txtCurrentCountryCode = (TextView) findViewById(R.id.currentCountryCode);
        txtNewCountryCode = (TextView) findViewById(R.id.newCountryCode);
        txtNewCellphone = (TextView) findViewById(R.id.newPhone);

        dialogError = new NetworkErrorDialog(this);

        userInfoStorage = new UserInfoStorage(this);
        userIdStorage = new UserIdStorage(this);

        usersApi = ApiContainer.get().getUsersApi();

        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the current number shown reflects local storage each time the
        // screen returns to the front.
        loadCurrentPhone();

        setupUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogError.dismiss();
    }

    public void requestChangePhone(View v) {
        // The country check comes first, so with both fields empty only the country message
        // appears.
        if (txtNewCountryCode.getText().length() == 0) {
            ActivityHelper
                    .showFailureDialog(
                            getString(R.string.dialogs_error),
                            getString(R.string.change_phone_msg_please_select_country), this);
        } else if (txtNewCellphone.getText().length() < 6) {
            ActivityHelper
            .showFailureDialog(
                    getString(R.string.dialogs_error),
                    getString(R.string.change_phone_msg_cellphone_invalid), this);
        } else {
            // Hidden again only by the callback, in either branch.
            setProgressBarEnabled(true);

            String cellPhone = txtNewCellphone.getText().toString();
            String countryCode = txtNewCountryCode.getText().toString();

            usersApi.changePhoneRequest(userIdStorage.getId(),
                                        cellPhone,
                                        countryCode,
                                        getChangePhoneCallback());
        }
    }

    public void onCancelButtonClicked(View v) {
        finish();
    }

    /**
     * Starts the confirm step without finishing this activity, so back from there returns here.
     */
    protected void goToNextStep() {
        Intent intent = new Intent(this, ConfirmChangePhoneActivity.class);;
        startActivity(intent);
    }

    private void loadCurrentPhone() {
        UserInfo userInfo = userInfoStorage.load();

        // Both values come from the locally saved UserInfo, not from the server.
        String countryCode = userInfo.getCountryCode();
        String cellphone = userInfo.getPhone();

        txtCurrentCountryCode.setText(countryCode);
        txtCurrentPhone.setText(cellphone);;
    }

    /**
     * Passes R.id.newCountryCode as the target, the view whose text requestChangePhone later reads
     * as the country code.
     */
    public void onCountryCodeClick(View view) {
        CellphoneHelper.displayCountryListWithResult(this, view, R.id.newCountryCode);
    }

    private void setProgressBarEnabled(boolean enable) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

        if ( enable ) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A new callback is built per request. Both branches hide the progress bar first; success
     * moves to the confirm step and failure shows the error dialog.
     */
    private Callback<Void> getChangePhoneCallback() {
        return new DefaultCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                setProgressBarEnabled(false);
                goToNextStep();
            }

            @Override
            public void onFail(Throwable error) {
                setProgressBarEnabled(false);
                dialogError.show(error);
            }};
    }

    private void setupUI() {
        AssetManager assets = getAssets();

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.currentPhone), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.currentCountryCode), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.currentPhoneLabel), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.newPhone), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.newCountryCode), assets);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.newPhoneLabel), assets);

        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, findViewById(R.id.changePhoneButton), assets);
    }

}
