/*
 * Defines the token contract: naming, visibility, deletion and encryption state, OTP generation,
 * and conversion to a compact transfer object. The nested BluetoothTransferObject holds
 * short-keyed string fields, which toJson writes out with Gson and returns as a JSONObject.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.HasId;
import com.zendetra.authy.models.JsonSerializerFactory;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public interface Token extends HasId{


    BluetoothTransferObject toBluetoothTransferObject();

    AssetData getAssetData();

    String getLocalId();

    String getName();

    int getDigits();

    int getTimerLength();

    TokenType getType();

    boolean isNew();

    String getOtp() throws CryptoException;

    void setName(String name);

    void decrypt(String password) throws CryptoException;

    void setNew(boolean aNew);

    void setHidden(boolean isChecked);

    boolean isHidden();

    boolean isVisible();

    boolean isMarkedForDeletion();

    void setDeleted(boolean deleted);

    Date getDeletionDate();

    boolean isEncrypted();

    /**
     * The fields are protected and have no setters in this class; Gson writes each one under the
     * short key in its annotation, not under the field name.
     */
    class BluetoothTransferObject{

        @SerializedName("n")
        protected String name;

        @SerializedName("at")
        protected String accountType;

        @SerializedName("id")
        protected String internalId;

        @SerializedName("aid")
        protected String id;

        /**
         * Every instance starts with "tk"; no code here changes it.
         */
        @SerializedName("t")
        protected String type = "tk";

        public BluetoothTransferObject(){
            super();
        }

        public String getType(){
            return type;
        }

        public String getName(){
            return name;
        }

        public String getAccountType(){
            return accountType;
        }

        public String getInternalId(){
            return internalId;
        }

        public String getId(){
            return id;
        }

        /**
         * Serializes with the shared Gson from JsonSerializerFactory, then parses the string
         * again; if parsing fails, an empty JSONObject is returned instead of an exception.
         */
        public JSONObject toJson(){
            Gson gson = JsonSerializerFactory.get();

            String json = gson.toJson(this);

            JSONObject jsonObject = null;
            try{
                jsonObject = new JSONObject(json);
            } catch (JSONException e){
                jsonObject = new JSONObject();
            }

            return jsonObject;
        }
    }
}
