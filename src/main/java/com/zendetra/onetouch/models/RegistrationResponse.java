/*
 * Carries registration results that Gson maps from device_uuid and secret_key; the two-argument
 * constructor takes secretKey before deviceId.
 */
package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

	@SerializedName("device_uuid")
	String deviceId;

	@SerializedName("secret_key")
	String secretKey;

	public RegistrationResponse(String secretKey, String deviceId) {
		this.secretKey = secretKey;
		this.deviceId = deviceId;
	}

	public RegistrationResponse() {
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
