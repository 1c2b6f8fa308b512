/*
 * Immutable holder for account details read from JSON: Gson maps each snake_case key to a final
 * field, the getters return those values unchanged, and toString delegates to LogHelper.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class UserInfo
{
	@SerializedName("multidevice_enabled")
	private final boolean isDevicesEnabled;

	@SerializedName("multidevice_push_only")
	private final boolean isMultiDevicePushOnly;

	@SerializedName("country_code")
	private final String countryCode;

	@SerializedName("cellphone")
	private final String phone;

	@SerializedName("email")
	private final String email;
	/**
	 * This flag is a boxed Boolean, unlike the two primitive flags, so a response without
	 * primary_email_verified leaves it null rather than false, and callers of getEmailVerified
	 * must handle null.
	 */
	@SerializedName("primary_email_verified")
	private final Boolean emailVerified;

	/**
	 * Sets all six fields once; nothing in the class changes them afterwards.
	 */
	public UserInfo(boolean isDevicesEnabled, boolean isMultiDevicePushOnly, String countryCode, String phone, String email, Boolean emailVerified)
	{
		this.isDevicesEnabled = isDevicesEnabled;
		this.isMultiDevicePushOnly = isMultiDevicePushOnly;
		this.countryCode = countryCode;
		this.phone = phone;
		this.email = email;
		this.emailVerified = emailVerified;
	}

	public String getEmail()
	{
		return email;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public boolean isDevicesEnabled()
	{
		return isDevicesEnabled;
	}

	public Boolean getEmailVerified()
	{
		return emailVerified;
	}

	public boolean isMultiDevicePushOnly()
	{
		return isMultiDevicePushOnly;
	}

	@Override
	public String toString()
	{
		return LogHelper.getLogAttributes(this);
	}
}
