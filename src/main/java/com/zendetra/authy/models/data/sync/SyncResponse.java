/*
 * Holds the server's sync reply as Gson deserializes it through the SerializedName keys, with
 * read-only getters for its flags and payloads. Boolean flags missing from the JSON stay false,
 * and object fields stay null. success arrives as a string and counts only when it equals "true".
 */
package com.zendetra.authy.models.data.sync;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncResponse {

	public OneTouchApps getOneTouchAppsToRegister() {
		return oneTouchAppsToRegister;
	}

	/**
	 * Returns a new list on every call, with duplicate notification ids removed through a HashSet,
	 * so the server's order is not kept. A missing array yields an empty list, never null.
	 */
	public List<String> getOneTouchNotifications() {
		List<String> list;
		if(oneTouchNotifications != null){
			Set<String> noRepeat = new HashSet<>(oneTouchNotifications);
			list = new ArrayList<>(noRepeat);
		}else{
			list = new ArrayList<>();
		}

		return list;
	}

	@SerializedName("add_device_request")
	private boolean addDeviceRequest;

	@SerializedName("sync_password")
	private boolean syncPassword;

	@SerializedName("needs_health_check")
	private boolean needsHealthCheck;

	@SerializedName("delete_account_details")
	private DeleteAccountDetails deleteAccountDetails;

	@SerializedName("sync_ga")
	private boolean syncGoogleAuthenticator;

	@SerializedName("success")
	private String success;

	@SerializedName("authy_token")
	private AuthyToken authyToken;

	/**
	 * Boxed Long, so a missing moving_factor reads as null rather than 0.
	 */
	@SerializedName("moving_factor")
	private Long movingFactor;

	@SerializedName("key_rotation_nonce")
	private String keyRotationNonce;

	@SerializedName("enroll_backup_key")
	private boolean needsBackupKeyEnrollment;

	@SerializedName("onetouch_notifications")
	List<String> oneTouchNotifications;

	@SerializedName("onetouch_apps")
	OneTouchApps oneTouchAppsToRegister;

	@SerializedName("update")
	boolean isUpdateAvailable;

	public boolean isSuccessful() {
		// Only the exact lowercase string "true" counts; null, "TRUE" or "1" all read as failure.
		return null != success && "true".equals(success);
	}

	public boolean isPasswordOutdated() {
		return syncPassword;
	}

	public boolean isHealthCheckNeeded() {
		return needsHealthCheck;
	}

	public boolean isSyncGoogleAuthenticator(){
		return this.syncGoogleAuthenticator;
	}

	public AuthyToken getAuthyToken(){
		return this.authyToken;
	}

	public boolean isAddDeviceRequestPresent() {
		return this.addDeviceRequest;
	}

	public Long getMovingFactor() { return this.movingFactor; }

	public String getKeyRotationNonce() { return this.keyRotationNonce; }

    public boolean needsBackupKeyEnrollment() { return this.needsBackupKeyEnrollment; }

	@Override public String toString() {
		return LogHelper.getLogAttributes(this);
	}

	public boolean isUpdateAvailable(){
		return this.isUpdateAvailable;
	}

	public DeleteAccountDetails deleteAccountDetails(){
		return this.deleteAccountDetails;
	}

	/**
	 * Nested payload for onetouch_apps. Both lists are returned exactly as stored, so either one
	 * is null when its key is missing.
	 */
	public static class OneTouchApps{
		public List<Long> getSerialIds() {
			return serialIds;
		}

		public List<String> getAppIds() {
			return appIds;
		}

		@SerializedName("ids")
		List<String> appIds;

		@SerializedName("serial_ids")
		List<Long> serialIds;
	}

}
