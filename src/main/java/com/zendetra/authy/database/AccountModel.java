/*
 * Represents one customer account as a database row, carrying identifiers, a key pair and a
 * signing key. It reports itself registered once a device id and a signing key are both set.
 * Instances come from the Builder, from from(RegistrationUri) or from the database adapter, which
 * reads and writes the package-private fields directly. The key pair is created lazily the first
 * time a public or private key is requested, so builder-made accounts start without one.
 */
package com.zendetra.authy.database;

import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.onetouch.models.CustomerAccount;
import com.zendetra.onetouch.models.RegistrationUri;
import com.zendetra.onetouch.models.crypto.KeyGen;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class AccountModel extends BaseModel implements CustomerAccount, Serializable{
    public static final String ID = "id";
    public static final String APP_ID = "app_id";
    public static final String DEVICE_ID = "device_id";

    /**
     * Fields stay package-private so the table adapter in this package can bind and load them
     * without accessors.
     */
    String deviceId;
    String id;
    String url;
    String name;
    String appId;
    KeyPair keyPair;
    String signingKey;
    int numPending;

    /**
     * Generates a key pair only when none exists yet, so a key loaded from the database is kept. A
     * generation failure is rethrown unchecked as IllegalStateException.
     */
    private void initKeys() {
        try {
            if (this.keyPair == null) {
                this.keyPair = new KeyGen.DefaultKeyGen().generateKeyPair();
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getId() {
        return id;
    }

    public AuthyToken.AppId getAppId() {
        // Wraps the stored string in a new AppId on each call, even when appId is null.
        return new AuthyToken.AppId(appId);
    }

    public String getUrl() {
        return url;
    }

    public String getName() { return name; }

    public PublicKey getPublicKey() {
        initKeys();
        return keyPair.getPublic();
    }

    public PrivateKey getPrivateKey() {
        initKeys();
        return keyPair.getPrivate();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Both a device id and a signing key are required; either one alone counts as unregistered.
     */
    public boolean isRegistered() {
        return deviceId != null && signingKey != null;
    }

    public String getSecretKey() {
        return signingKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecretKey(String signingKey) {
        this.signingKey = signingKey;
    }

    public int getNumPending() {
        return numPending;
    }

    public void setNumPending(int numPending) {
        this.numPending = numPending;
    }

    @Override
    public String toString() {
        // Masks secrets: keyPair and deviceId show only as true or false, and the signing key is
        // replaced by asterisks. For example, "abc" becomes "**", because ".*" matches the whole
        // text and then the empty end.
        return "AccountModel{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", appId='" + appId + '\'' +
                ", keyPair=" + (keyPair != null) +
                ", deviceId='" + (deviceId != null) + '\'' +
                ", signingKey='" + (signingKey != null ? signingKey.replaceAll(".*", "*") : null) + '\'' +
                ", numPending=" + numPending +
                '}';
    }

    /**
     * Fills only id, name and url. appId, deviceId and the signing key stay null, so the result is
     * not yet registered.
     */
    public static AccountModel from(RegistrationUri registrationUri) {
        return AccountModel.newBuilder()
                .setId(registrationUri.getCustomerId())
                .setName(registrationUri.getCustomerName())
                .setUrl(registrationUri.getAppUrl(true))
                .build();
    }

    public static Operator<String> getAppIdCondition(AuthyToken.AppId appId) {
        return AccountModel_Table.app_id.is(appId.getId());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;
        private String name;
        private String url;
        private String appId;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setAppId(AuthyToken.AppId appId) {
            this.appId = appId.getId();
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Copies only the four builder fields; numPending starts at 0, and the keys are left for
         * initKeys.
         */
        public AccountModel build() {
            AccountModel accountModel = new AccountModel();
            accountModel.id = id;
            accountModel.name = name;
            accountModel.url = url;
            accountModel.appId = appId;
            return accountModel;
        }
    }
}
