/*
 * Immutable user profile holding a multi-device flag, country code, phone and email, mapped to
 * JSON keys by Gson; in code, all four values are set only through the constructor.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
	public UserInfo(boolean isDevicesEnabled, String countryCode, String phone, String email){
		this.isDevicesEnabled = isDevicesEnabled;
		this.countryCode = countryCode;
		this.phone = phone; 
		this.email = email;
	}

    @SerializedName("multidevice_enabled")
	private final boolean isDevicesEnabled;

	@SerializedName("country_code")
	private final String countryCode;
	
	@SerializedName("cellphone")
	private final String phone;
	
	@SerializedName("email")
	private final String email;

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public boolean isDevicesEnabled() {
		return isDevicesEnabled;
	}
	                      
	@Override
	public String toString(){
		// Delegates string building to LogHelper, so any logging of a user goes through that
		// helper.
		return LogHelper.getLogAttributes(this);
	}

}
