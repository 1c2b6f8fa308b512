/*
 * Represents one account on an approval server, identified by URL, auth code and account name.
 * load must run first: it asks a HitFactory for a client whose key storage is named by
 * getStorageLocation, builds the account's TransactionsCollection and starts the client's own
 * load. sync then fetches the server Config, copies id, name and image into the account and stamps
 * lastSyncDate, which isSyncd and shouldSync read. The client and transactions are transient, so
 * an account restored from JSON has them null until load is called again.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.util.LogHelper;
import com.zendetra.hit.AuthyHit;
import com.zendetra.hit.model.Config;
import com.zendetra.hit.model.api.AsyncCallback;
import com.zendetra.hit.model.api.ChainedCallback;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.Date;

public class HitAccount {
    /**
     * Transient: Gson skips these, so only the plain fields below are saved with the account list.
     */
    private transient AuthyHit hit;
    private transient TransactionsCollection transactionsCollection;
    private String id;
    private Date lastSyncDate;
    private String imageUrl;
    private String url;
    private String authCode;
    private String accountName;
    private String visibleName;

    public HitAccount(String url, String authCode, String accountName) {
        this.url = url;
        this.authCode = authCode;
        this.accountName = accountName;
    }

    public void load(final AsyncCallback<Void> cb, Context context, final Bus bus, HitFactory hitFactory){
        this.hit = hitFactory.create(context, url, getStorageLocation(authCode, accountName));
        transactionsCollection = new TransactionsCollection(hit, context, bus);
        hit.load(authCode, cb);
    }

    public static String getStorageLocation(String authCode, String accountName) {
        String dirname = "com.zendetra.storage." + accountName + "." + authCode;
        // Example: accountName "work" and authCode "a/b" with "/" as separator give
        // "com.zendetra.storage.work.a-b", so the name holds no path separator.
        return dirname.replace(File.separator, "-");
    }

    /**
     * Counts pending requests for this account's id; returns 0 without touching
     * transactionsCollection when the account has never synced, and relies on load having run
     * otherwise.
     */
    public int getNumPending() {
        return isSyncd() && isLoaded() ? transactionsCollection.getPending(id).size() : 0;
    }


    @Override
    public boolean equals(Object o){
        boolean result = false;
        if(o instanceof HitAccount){
            HitAccount HitAccount = (HitAccount) o;
            result = id != null && HitAccount.id != null ? id.equals(HitAccount.id) : this.authCode.equals(HitAccount.authCode);
        }
        return result;

    }

    public void update(Config config) {
        id = config.getId();
        visibleName = config.getName();
        imageUrl = config.getImage();
    }

    public TransactionsCollection getTransactions(){
        return transactionsCollection;
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id){
        this.id = id;
    }

    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    public boolean isSyncd(){
        return lastSyncDate != null;
    }

    public AuthyHit getHit() {
        return hit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLoaded() {
        return hit.isLoaded();
    }

    /**
     * The wrapping callback runs update and stamps the sync time before passing the config on to
     * cb, so cb already sees the new fields.
     */
    public void sync(final AsyncCallback<Config> cb) {
        hit.getConfig(new ChainedCallback<Config>(cb) {
            @Override
            public void onSuccess(com.zendetra.hit.model.Config config) {
                update(config);
                lastSyncDate = new Date();
                super.onSuccess(config);
            }
        });
    }

    public void syncTransactions() {
        transactionsCollection.sync();
    }

    @Override
    public String toString(){
        return LogHelper.getLogAttributes(this);
    }

    public boolean shouldSync() {
        // Starts true so an account that has never synced always syncs; with a stamp, 25 hours
        // elapsed gives 90,000,000 ms, above the limit, so it syncs again, and Math.abs also
        // triggers it when the clock moved back more than a day.
        boolean result = true;
        if(lastSyncDate != null){
            long now = new Date().getTime();
            long lastSyncTime = lastSyncDate.getTime();
            // sync again once more than a day has passed
            result = Math.abs(lastSyncTime - now) > 86400000L;
        }
        return result;
    }
}
