/*
 * Shows the account-verification choices and forwards each button click to a Handler set by the
 * caller. render decides whether the existing-device option appears. setHandler must be called
 * before any button is tapped, because every click method calls the handler directly.
 */
package com.zendetra.authy.registration.views;

import android.content.Context;
import android.view.View;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.DataView;

public class AccountVerificationView extends DataView {

    public interface Handler {
        void onRequestPhoneCall();
        void onRequestSms();
        void onMultideviceRequest();
    }

    @Resource(R.id.btnExistingDevice)
    View mBtnExistingDevice;

    private Handler handler;

    public AccountVerificationView(Context context) {
        super(context);
        inflate(R.layout.view_account_verification);
    }

    /**
     * A count of 0 hides the existing-device button; any other count, negative values included,
     * shows it.
     */
    public void render(Integer device_count){
        if (device_count == 0){
            mBtnExistingDevice.setVisibility(View.GONE);
        }
        else {
            mBtnExistingDevice.setVisibility(View.VISIBLE);
        }
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    @OnClick(R.id.btnPhoneCall)
    public void onClickButtonPhoneCall(){
        handler.onRequestPhoneCall();
    }

    @OnClick(R.id.btnSMS)
    public void onClickButtonSms(){
        handler.onRequestSms();
    }

    @OnClick(R.id.btnExistingDevice)
    public void onClickExistingDevice(){
        handler.onMultideviceRequest();
    }

}
