/*
 * Deprecated holder for a device id and a secret seed; after construction only the seed can be
 * changed.
 */
package com.zendetra.authy.storage;

@Deprecated
public class DeviceConfig {

	private String _id = null;
	private String _secretSeed = null;

	public DeviceConfig(String id, String secret_seed) {
		_id = id;
		_secretSeed = secret_seed;
	}
	
	public String getSecretSeed() {
		return _secretSeed;
	}

	public String getId() {
		return _id;
	}	

	public void setSecretSeed(String seed) {
		_secretSeed = seed;
	}

	@Override
	public String toString() {
		return "DeviceConfig ["
				+ (_id != null ? "id=" + _id + ", " : "")
				+ (_secretSeed != null ? "secretSeed=" + _secretSeed : "") + "]";
	}

	/**
	 * True only when both the id and the seed are non-null.
	 */
	public boolean valid() {
		return (_id != null && _secretSeed != null);
	}
}
