/*
 * Gson model for a response listing authenticator token entries plus a list of deleted
 * identifiers. toString in both this class and the nested entry class goes through
 * LogHelper.getLogAttributes.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleAppsResponse {

	@SerializedName("message")
	private String message;
	@SerializedName("authenticator_tokens")
	private List<GoogleAuthDataObject> apps;
	@SerializedName("deleted")
	private List<String> deleted;

	public List<GoogleAuthDataObject> getApps() {
		return apps;
	}

	public List<String> getDeleted() {
		return deleted;
	}

	public String toString() {
		return LogHelper.getLogAttributes(this);
	}

	/**
	 * Each object in the authenticator_tokens array becomes one of these entries.
	 */
	public class GoogleAuthDataObject {
		@SerializedName("name")
		private String name;
		@SerializedName("account_type")
		private String accountType;
		@SerializedName("digits")
		private int digits;
		@SerializedName("encrypted_seed")
		private String encryptedSeed;
		@SerializedName("salt")
		private String salt;
		/**
		 * Boxed so a missing timestamp stays null rather than becoming 0.
		 */
		@SerializedName("password_timestamp")
		private Long passwordTimestamp;
		@SerializedName("unique_id")
		private String uniqueId;

		public String getUniqueId() {
			return uniqueId;
		}

		public String getName() {
			return name;
		}

		public String getAccountType() {
			return accountType;
		}

		public String getEncryptedSeed() {
			return encryptedSeed;
		}

		public String getSalt() {
			return salt;
		}

		public Long getPasswordTimestamp() {
			return passwordTimestamp;
		}

		public int getDigits() {
			// A missing or non-positive digits value falls back to 6: a JSON value of 0, or no key
			// at all, gives 6, while 8 is returned as 8.
			return digits < 1 ? 6 : digits;
		}

		@Override
		public String toString() {
			return LogHelper.getLogAttributes(this);
		}
	}
}
