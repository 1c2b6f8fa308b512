/*
 * Contract for a single token, covering display state, deletion, decryption and code generation.
 * BluetoothTransferObject is the compact record that toBluetoothTransferObject returns: Gson
 * writes its fields under short keys, and toJson parses that text back into an org.json object.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.exceptions.CryptoException;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public interface Token extends HasId {
    Date getDeletionDate();

    TokenType getType();

    boolean isVisible();

    boolean isMarkedForDeletion();

    boolean isHidden();

    AssetData getAssetData();

    boolean isEncrypted();

    int getTimerLength();

    int getDigits();

    String getOtp() throws CryptoException;

    void setDeleted(boolean deleted);

    void setHidden(boolean hidden);

    String getName();

    void setName(String name);

    boolean isNew();

    void setNew(boolean isNew);

    void decrypt(String data) throws CryptoException;

    String getLocalId();

    BluetoothTransferObject toBluetoothTransferObject();

    class BluetoothTransferObject {

        @SerializedName("t")
        protected String type = "tk";

        @SerializedName("n")
        protected String name;

        @SerializedName("at")
        protected String accountType;

        /**
         * The JSON keys differ from the field names: internalId is written as "id" and id as
         * "aid".
         */
        @SerializedName(("id"))
        protected String internalId;

        @SerializedName("aid")
        protected String id;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getInternalId() {
            return internalId;
        }

        public String getId() {
            return id;
        }

        public JSONObject toJson(){
            // We want to get an object
            final JsonSerializer gson = JsonSerializerFactory.get();
            JSONObject obj;
            String jsonStr = gson.toJson(this);
            try {
                obj = new JSONObject(jsonStr);
            } catch (JSONException e) {
                obj = new JSONObject();
            }
            return obj;
        }

    }
}
