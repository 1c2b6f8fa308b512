/*
 * Keeps one device identifier in the JSON storage of its base class. getMacAddress returns the
 * stored value when there is one. Otherwise it reads the Wi-Fi adapter's address, or a fixed
 * constant if that is missing, and saves it so that later calls return the same string.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zendetra.authy.storage.JsonSerializerStorage;
import com.google.gson.reflect.TypeToken;

public class MacAddressHelper extends JsonSerializerStorage<MacAddressHelper.MacAddress> {
	private final static String DEFAULT_MAC_ADDRESS = "salt323";
	private WifiManager mWifiManager;

	public MacAddressHelper(Context context) {
		super(context, new TypeToken<MacAddress>(){}, MacAddressHelper.class.getName());
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public String getMacAddress() {
		MacAddress address = load();
		String macAddress;

		// If the storage is empty, has no object, or has no address, a value is generated and
		// written, so only the first call reaches the Wi-Fi service.
		if (!this.isStored() || address == null || address.macAddress == null) {
			macAddress = generateMacAddress();
			this.save(macAddress);
		} else {
			macAddress = address.macAddress;
		}

		return macAddress;
	}

	public void save(String macAddress) {
		MacAddress mac = new MacAddress(macAddress);
		this.save(mac);
	}

	private String generateMacAddress() {
		WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		// A null WifiInfo or a null address both lead to DEFAULT_MAC_ADDRESS, so this method never
		// returns null.
		String macAddress = (wifiInfo == null) ? null : wifiInfo.getMacAddress();

		if (macAddress == null) {
			macAddress = DEFAULT_MAC_ADDRESS;
		}

		return macAddress;
	}

	public class MacAddress {
		private String macAddress;

		public MacAddress(String macAddress) {
			this.macAddress = macAddress;
		}
	}
}
