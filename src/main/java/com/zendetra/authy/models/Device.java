/*
 * Describes one registered device as parsed by Gson from JSON, and is Serializable so it can be
 * passed around as a Java-serialized object. The device type arrives as a raw string and is turned
 * into the DeviceType enum on demand, falling back to unknown. Each enum constant pairs a display
 * label with a drawable resource. toString delegates to LogHelper.getLogAttributes to render the
 * fields.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.R;
import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class Device implements Serializable {
	/**
	 * A fixed UID keeps previously serialized instances readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -702323006491158262L;
	private static final int defaultIconResource = R.drawable.android_device;

	public enum DeviceType {
		unknown ("Unknown", R.drawable.devices_icon_blue),
		android ("Android Smartphone", R.drawable.android_device),
		android_tablet ("Android Tablet", R.drawable.android_tablet_device),
		blackberry ("Blackberry", R.drawable.blackberry_icon),
		iphone ("iPhone", R.drawable.iphone_device),
		ipod ("iPod", R.drawable.iphone_device),
		ipad ("iPad", R.drawable.ipad_device),
		sms ("SMS", R.drawable.devices_icon),
		authychrome ("Desktop", R.drawable.desktop_icon),
		/**
		 * Both spellings exist because fromString only lower-cases and removes spaces: Authy
		 * Chrome becomes authychrome, while authy_chrome keeps its underscore.
		 */
		authy_chrome ("Desktop", R.drawable.desktop_icon);

		private final String name;
		private final int drawable;

		private DeviceType(String name, int drawable) {
			this.name = name;
			this.drawable = drawable;
		}

		public String getName() {
			return name;
		}

		public int getDrawable() {
			return drawable;
		}

		/**
		 * valueOf is case-sensitive and every constant is lower-case, hence the normalisation.
		 * Underscores are not added, so Android Tablet becomes androidtablet, matches no constant
		 * and yields unknown. A null value throws from toLowerCase, before the try is reached.
		 */
		public static DeviceType fromString(String value) {
			// lower-case and strip spaces so the value matches a constant name
			String deviceName = value.toLowerCase(Locale.US).replace(" ", "");

			try {
				return DeviceType.valueOf(deviceName);
			} catch (Exception e) {
				return unknown;
			}
		}
	};

	@SerializedName("name")
	protected String name;
	@SerializedName("city")
	protected String city;
	@SerializedName("country")
	protected String country;
	@SerializedName("region")
	protected String region;
	@SerializedName("device_type")
	protected String deviceType;
	@SerializedName("ip")
	protected String ipAddress;
	@SerializedName("last_sync_at")
	protected Date lastSyncDate;

	@SerializedName("needs_health_check")
	@LogHelper.DontLogThis
	protected boolean needsHealthCheck;
	@SerializedName("master_token_id")
	@LogHelper.DontLogThis
	protected int id;

	public boolean isFirstLoad() {
		return lastSyncDate == null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the Android drawable whatever deviceType holds; the type-specific icon comes from
	 * getDeviceType().getDrawable().
	 */
	public int getIconResource() {
		return R.drawable.android_device;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	/**
	 * The catch also covers a null deviceType, whose NullPointerException escapes fromString's own
	 * try.
	 */
	public DeviceType getDeviceType() {
		try {
			return DeviceType.fromString(deviceType);
		} catch (Exception e) {
			return DeviceType.unknown;
		}
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public Date getLastSyncDate() {
		// A missing sync date is reported as the current time, so use isFirstLoad to tell whether
		// a sync ever happened.
		return lastSyncDate != null ? lastSyncDate : new Date();
	}

	public boolean isNeedsHealthCheck() {
		return needsHealthCheck;
	}

	public int getDefaultIconResource() {
		return defaultIconResource;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setLastSyncDate(Date lastSyncDate) {
		this.lastSyncDate = lastSyncDate;
	}

	public void setNeedsHealthCheck(boolean needsHealthCheck) {
		this.needsHealthCheck = needsHealthCheck;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String toString() {
		return LogHelper.getLogAttributes(this);
	}
}
