/*
 * Holds a user's status message, device count and user id, filled by Gson or by create. The
 * message is mapped case-insensitively to the int codes NEW, RESSETING and ACTIVE, with -1 for
 * null or any other text.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus {
	public static final int NEW = 0;
	public static final int RESSETING = 1;
	public static final int ACTIVE = 2;

	@SerializedName("message")
	private String message;
	@SerializedName("devices_count")
	private int deviceCount;
	/**
	 * Boxed so an absent authy_id stays null, which isUserIdValid checks.
	 */
	@SerializedName("authy_id")
	private Integer userId;

	public static DeviceStatus create(String message,
									  int deviceCount,
									  Integer userId) {
		final DeviceStatus deviceStatus = new DeviceStatus();
		deviceStatus.message = message;
		deviceStatus.deviceCount = deviceCount;
		deviceStatus.userId = userId;

		return deviceStatus;
	}

	/**
	 * For example, Active gives 2, while an unrecognised word such as pending gives -1.
	 */
	public static int getStatus(final String message) {
		int result = -1;

		if (message != null) {
			if (message.equalsIgnoreCase("new")) {
				result = NEW;
			} else if (message.equalsIgnoreCase("resetting")) {
				result = RESSETING;
			} else if (message.equalsIgnoreCase("active")) {
				result = ACTIVE;
			}
		}

		return result;
	}

	/**
	 * Static and independent of any instance: it only asks the MasterApp singleton whether it is
	 * configured.
	 */
	public static boolean isDeviceRegistered() {
		final MasterApp masterApp = MasterApp.getInstance();
		return masterApp.isConfigured();
	}

	public int getDevicesCount() {
		return deviceCount;
	}

	public int getStatus() {
		return getStatus(message);
	}

	public boolean isUserIdValid(){
		return this.userId != null;
	}

	public Integer getUserId(){
		return userId;
	}

	public String toString() {
		return LogHelper.getLogAttributes(this);
	}

	public boolean isUserNew() {
		return getStatus() == NEW;
	}
}
