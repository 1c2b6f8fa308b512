/*
 * Holds the single process-wide MasterApp, an AuthyApp whose token data can be swapped in through
 * getInstance. It produces consecutive OTPs from the secret key and validates that key with the
 * server by sending a SHA-256 hash of it. It also caches the unique id, which doubles as the
 * device id sent to the server. Several AuthyApp hooks are overridden to do nothing or return
 * null.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.CheckSecretKeyApi;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that encapsulates the configuration for authy's Master App.
 */
public class MasterApp extends AuthyApp {
    private static MasterApp instance;
    public int cachedUniqueId = -1;

    protected MasterApp() {
        super();
    }

    public static synchronized MasterApp getInstance() {
        if (instance == null) {
            instance = new MasterApp();
        }
        return instance;
    }

    /**
     * Unlike the no-argument form, this replaces the token data on the shared instance on every
     * call, even when the instance already exists.
     */
    public static synchronized MasterApp getInstance(AuthyDataProvider tokenData) {
        if (instance == null) {
            instance = new MasterApp();
        }
        instance.tokenData = tokenData;
        return instance;
    }

    public void clearToken() {
        instance.tokenData.clearSecretKey();
        // Resetting to the -1 sentinel makes the next getUniqueId call fetch the id from the
        // superclass again.
        cachedUniqueId = -1;
    }

    public ArrayList<String> getConsecutiveAppOTPs(int otpCount) {
        try {
            return otp.generateConsecutiveOTPS(getSecretKey(), otpCount, getDigits());
        } catch (Exception e) {
            // On any failure the caller still gets otpCount entries, each an empty string; for
            // example, a count of 3 yields three empty strings.
            ArrayList<String> otps = new ArrayList<String>();
            for (int i = 0; i < otpCount; i++)
                otps.add("");
            return otps;
        }
    }

    @Override
    public boolean validateAndLock() {
        // Validation here needs a Context to reach the API container, so the inherited no-argument
        // form always throws.
        throw new UnsupportedOperationException("validateAndLock() not supported in MasterApp");
    }

    public boolean validateAndLock(Context context) {
        if (!isConfigured()) {
            return false;
        }
        ServerMessage response;
        try {
            CheckSecretKeyApi checkSecretKeyApi = ApiContainer.get(
                    context).getCheckSecretKeyApi();
            String token = CryptoHelper.generateSHA256(getTokenData().getSecretKey());
            response = ResponseTransformationKt.getResponse(
                    checkSecretKeyApi.checkSecretKey(getDeviceId(), getTokenData().getId(), token));

        } catch (Exception e) {
            Log.logException(e);
            return false;
        }
        // Only a null response counts as failure here; any non-null response records the check
        // time and returns true.
        if (response == null) {
            return false;
        }
        setLastCheck(new Date());
        return true;
    }

    @Override
    public int getUniqueId() {
        // -1 marks an empty cache, so if the superclass itself returns -1 the value is fetched
        // again on the next call.
        if (cachedUniqueId == -1) {
            cachedUniqueId = super.getUniqueId();
        }

        return cachedUniqueId;
    }

    public void setUniqueId(int uniqueId) {
        cachedUniqueId = uniqueId;
    }

    public static boolean isMasterApp(App app) {
        return app instanceof MasterApp;
    }

    public static synchronized String getDeviceId() {
        // The unique id as a decimal string; for example, 42 becomes "42".
        return "" + getInstance().getUniqueId();
    }

    @Override
    public void addExtraDataBeforeSave(JSONObject jsonObject) throws JSONException {
        // Do nothing
    }

    @Override
    public Bitmap getLogoImage() {
        // Do nothing
        return null;
    }

    @Override
    public Bitmap getMenuImage() {
        // Do nothing
        return null;
    }

    @Override
    public JSONObject toBluetoothInfo() {
        // Do nothing
        return null;
    }

    @Override
    public String getTokenLabel() {
        // Do nothing
        return null;
    }

    @Override
    public String getTokenIdLabel() {
        // Do nothing
        return null;
    }
}
