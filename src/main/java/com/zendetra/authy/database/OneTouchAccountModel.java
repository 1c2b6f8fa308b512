/*
 * Holds one OneTouch account row (serial id, app id, key pair and pending count) that
 * OneTouchAccountModel_Table reads and writes through the package-private fields. The key pair is
 * generated on the first request for the public or private key and stays in the field, so a later
 * save stores it. The Builder sets only the serial id and app id, leaving numPending at 0 and
 * keyPair null until the keys are requested or loaded.
 */
package com.zendetra.authy.database;

import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.onetouch.models.crypto.KeyGen;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class OneTouchAccountModel extends BaseModel implements Serializable {
    /**
     * These column names match the column names used by OneTouchAccountModel_Table.
     */
    public static final String SERIAL_ID = "serial_id";
    public static final String APP_ID = "app_id";
    public static final String KEY_PAIR = "keypair";
    public static final String NUM_PENDING = "num_pending";

    Long serialId;

    String appId;

    /**
     * Null until the table adapter loads a stored pair or initKeys generates one.
     */
    KeyPair keyPair;

    int numPending;

    public Long getSerialId() {
        return serialId;
    }

    public AuthyToken.AppId getAppId() {
        return new AuthyToken.AppId(appId);
    }

    public PublicKey getPublicKey() {
        initKeys();
        return keyPair.getPublic();
    }

    public PrivateKey getPrivateKey() {
        initKeys();
        return keyPair.getPrivate();
    }

    public int getNumPending() {
        return numPending;
    }

    public void setNumPending(final int numPending) {
        this.numPending = numPending;
    }
    /**
     * Generates only when the field is null, so a loaded pair is kept. GeneralSecurityException is
     * wrapped as an unchecked IllegalStateException, so the key getters declare no checked
     * exception.
     */
    private void initKeys() {
        try {
            if (keyPair == null) {
                this.keyPair = new KeyGen.DefaultKeyGen().generateKeyPair();
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * Builds an equality condition on the primary-key column for use in queries.
     */
    public static Operator<Long> getSerialIdCondition(Long serialId) {
        return OneTouchAccountModel_Table.serial_id.is(serialId);
    }

    /**
     * Compares against the raw string id, the same value the Builder stores in appId.
     */
    public static Operator<String> getAppIdCondition(AuthyToken.AppId appId) {
        return OneTouchAccountModel_Table.app_id.is(appId.getId());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Long serialId;
        private String appId;

        public Builder setSerialId(Long serialId) {
            this.serialId = serialId;
            return this;
        }

        public Builder setAppId(AuthyToken.AppId appId) {
            // Unwraps the id at once, so passing a null AppId throws NullPointerException here.
            this.appId = appId.getId();
            return this;
        }

        /**
         * The built model has no key pair yet; the first getPublicKey or getPrivateKey call
         * generates one.
         */
        public OneTouchAccountModel build() {
            OneTouchAccountModel model = new OneTouchAccountModel();
            model.serialId = serialId;
            model.appId = appId;
            return model;
        }
    }
}
