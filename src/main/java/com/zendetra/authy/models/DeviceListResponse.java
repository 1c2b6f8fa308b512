/*
 * Gson target for a response carrying success, message and a devices array; getDeviceList returns
 * the parsed list itself, or null when the key is missing.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceListResponse {
	@SerializedName("success")
	private String success;
	@SerializedName("message")
	private String message;
	@SerializedName("devices")
	private List<Device> devices;

	public List<Device> getDeviceList() {
		return devices;
	}
}
