/*
 * Holds the result of a device registration, with the user id as a string and a nested Device
 * carrying id, secret seed and API key, as read by Gson.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationData {
    @SerializedName("authy_id")
    private String authyId;
    
    @SerializedName("device")
    private Device device;
    
    /**
     * Reads the nested device directly, so it throws NullPointerException when no device was bound
     * or set.
     */
    public String getSecretSeed(){
        return device.secretSeed;
    }

    /**
     * Parses the string id, so "123" gives 123, while a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getId() {
        return Integer.parseInt(device.id);
    }

    public Device getDevice(){
        return device;
    }

    public String getAuthyId() {
        return authyId;
    }
    

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Inside this file this nested name shadows the package's other Device class; only its id and
     * secret seed have setters.
     */
    public static class Device{
        @SerializedName("id")
        private String id;

        @SerializedName("secret_seed")
        private String secretSeed;
        
        @SerializedName("api_key")
        private String apiKey;

        public String getApiKey() {
            return apiKey;
        }

        public void setSecretSeed(String secretSeed) {
            this.secretSeed = secretSeed;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
