/*
 * Gson model for a registration reply, with a nested device object holding the API key, secret
 * seed and id, plus a top-level authy_id.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationData {

	public class Device {
		@SerializedName("api_key")
		private String apiKey;
		@SerializedName("secret_seed")
		private String secretSeed;
		@SerializedName("id")
		private String id;

		public String getApiKey() {
			return apiKey;
		}
	}

	@SerializedName("device")
	private Device device;
	@SerializedName("authy_id")
	private String authyId;

	public String getSecretSeed() {
		return device.secretSeed;
	}

	/**
	 * The id arrives as a string; a non-numeric value throws NumberFormatException and a missing
	 * device object throws NullPointerException.
	 */
	public int getId() {
		return Integer.parseInt(device.id);
	}

	public Device getDevice() {
		return device;
	}

	public String getAuthyId() {
		return authyId;
	}
}
