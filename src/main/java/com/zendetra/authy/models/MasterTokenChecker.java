/*
 * Tracks when the master token's secret key was last confirmed by the server and decides when to
 * confirm it again. verify sends the unique id and a SHA-256 hash of the secret key, and on
 * success stores the current date.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.CheckSecretKeyApi;
import com.zendetra.authy.storage.SimpleDateStorage;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.TimeUtils;

import java.util.Date;

/**
 * Class that keeps track of when the Authy Master Token was last validated.
 */
public class MasterTokenChecker {
    SimpleDateStorage dateStorage;
    MasterApp masterApp;
    Context context;
    CheckSecretKeyApi api;

    public MasterTokenChecker(Context context) {
        dateStorage = new SimpleDateStorage(context, "com.zendetra.authy.MasterTokenChecker");
        this.context = context;
        masterApp = MasterApp.getInstance();

        // Keep the stored date in sync when the master app was checked more recently
        Date lastVerifyDate = masterApp.getLastCheck();
        Date storedDate = dateStorage.getDate();
        if (lastVerifyDate != null && (storedDate == null || lastVerifyDate.after(storedDate))) {
            dateStorage.setDate(lastVerifyDate);
        }
    }

    public boolean verify() {
        // The API is resolved lazily on the first call and reused afterwards.
        if (api == null) {
            api = ApiContainer.get(context).getCheckSecretKeyApi();
        }

        try {
            String fakeDeviceId = "" + masterApp.getUniqueId();
            String fakeToken = CryptoHelper.generateSHA256(masterApp.getSecretKey());
            ResponseTransformationKt.executeCall(
                    api.checkSecretKey(fakeDeviceId, masterApp.getUniqueId(), fakeToken));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        dateStorage.setDate(new Date());
        return true;
    }

    public boolean shouldVerify() {
        // True when nothing is stored or when at least 30 days, as counted by
        // TimeUtils.daysBetween, have passed; a date 30 days old gives true, and one 29 days old
        // gives false.
        return dateStorage.getDate() == null ||
                TimeUtils.daysBetween(dateStorage.getDate(), new Date()) >= 30;
    }
}
