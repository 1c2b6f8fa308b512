/*
 * Carries a device-add request read from JSON; the four fields have no setters, so they are filled
 * only by Gson through their SerializedName keys.
 */
package com.zendetra.authy.models.data.sync;

import com.google.gson.annotations.SerializedName;

public class AddDeviceRequest
{
	@SerializedName("confirmation_token")
	private String confirmationToken;
	@SerializedName("ip")
	private String ipAddress;
	@SerializedName("request_id")
	private String requestId;
	@SerializedName("name")
	private String deviceName;

	public String getConfirmationToken()
	{
		return confirmationToken;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getRequestId()
	{
		return requestId;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	/**
	 * Prints only the confirmation token; IP address, request id and device name are left out.
	 */
	@Override
	public String toString()
	{
		return "[ confirmation_token = " + confirmationToken + " ]";
	}
}
