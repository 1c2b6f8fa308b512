/*
 * Models a legacy token that generates OTPs from a stored secret seed and re-checks that seed with
 * the server after 30 days. Apart from reflection, instances come from Builder.build(), which
 * validates its inputs, injects dependencies and then copies fields across. Gson can restore the
 * serialized fields, but the transient injected fields stay null until the token is injected
 * again. setAttributes refreshes a token from an AuthyTokenDataObject, and a new seed clears
 * lastCheck so that shouldVerify asks for verify(). equals and hashCode rest on appId alone.
 */
package com.zendetra.authy.models.data.sync;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.data.AuthyTokenDataObject;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

import dagger.Lazy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
@Deprecated
public class AuthyToken extends AbstractToken
{
	/**
	 * Fallback length that getDigits returns when digits is 0 or reaches MAX_DIGITS_TOKEN.
	 */
	public static final int AUTHY_DEFAULT_TOKEN_LENGTH = 7;
	public static final String TAG = "AuthyToken";

	public static final int MAX_DIGITS_TOKEN = 9;

	@SerializedName("reportedDate")
	Long reportedDate;

	@SerializedName("assetData")
	AuthyAssetData assetData;
	@SerializedName("assetGroup")
	String assetGroup;
	@SerializedName("version")
	int version;
	@SerializedName("digits")
	int digits;

	@SerializedName("memberSince")
	Long memberSince;

	@SerializedName("serialId")
	long serialId;

	@SerializedName("appId")
	AppId appId;

	/* Cryptographic fields */
	@SerializedName("secretSeed")
	String secretSeed;  // readable and storable form of secret key
	/**
	 * transient, so Gson leaves it out; a restored token has it null until injected, and getOtp
	 * then fails with a CryptoException.
	 */
	@Inject transient OtpGenerator otpGenerator;

	@SerializedName("publicKeyStatus")
	String publicKeyStatus;

	@SerializedName("transactionalOtp")
	Boolean transactionalOtp;

	/**
	 * Null means the seed was never checked or has changed since the last check; shouldVerify
	 * treats null as due.
	 */
	@SerializedName("lastCheck")
	Date lastCheck; // date of last successful secret key check

	/**
	 * These Lazy wrappers resolve the API and the device-id provider only when verify() first
	 * calls get().
	 */
	@Inject transient Lazy<AppsApi> registrationApi;
	@Inject transient Lazy<DeviceIdProvider> deviceIdProvider;
	@Inject transient Context context;

	private AuthyToken()
	{
	}

	// <editor-fold desc="Setters">
	public void setDigits(int digits)
	{
		this.digits = digits;
	}

	public void setAssetGroup(String assetGroup)
	{
		this.assetGroup = assetGroup;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}

	public void setPublicKeyStatus(String publicKeyStatus)
	{
		this.publicKeyStatus = publicKeyStatus;
	}

	public void setTransactionalOtp(Boolean transactionalOtp)
	{
		this.transactionalOtp = transactionalOtp;
	}

	public void setMemberSince(Long memberSince)
	{
		this.memberSince = memberSince;
	}

	public void setSecretSeed(String secretSeed)
	{
		this.secretSeed = secretSeed;
	}

	public void setLastCheck(Date lastCheck)
	{
		this.lastCheck = lastCheck;
	}
	// </editor-fold>

	public Date getLastCheck()
	{
		return lastCheck;
	}

	@Override
	public TokenType getType()
	{
		return TokenType.authy;
	}

	/**
	 * Example: digits 6 returns 6, digits 0 (the value when none was set) returns 7, and digits 9
	 * or 12 returns 7.
	 */
	@Override
	public int getDigits()
	{
		// limit digits
		if (digits == 0 || digits >= MAX_DIGITS_TOKEN)
		{
			return AUTHY_DEFAULT_TOKEN_LENGTH;
		} else
		{
			return digits;
		}
	}

	@Override
	public AssetData getAssetData()
	{
		return assetData;
	}

	public void setAssetData(AuthyAssetData assetData)
	{
		this.assetData = assetData;
	}

	public int getVersion()
	{
		return version;
	}

	/**
	 * Needs an injected context, because it passes context to AuthyAssetData.fromAppData. Asset
	 * group, version, digits, key status, transactional flag, asset data and name are overwritten
	 * with whatever the data object returns, while memberSince and the seed keep their values when
	 * the object returns null for them.
	 */
	public void setAttributes(AuthyTokenDataObject authyTokenDataObject)
	{
		// update part of the token from the data object
		this.assetGroup = authyTokenDataObject.getAssetsGroup();
		this.version = authyTokenDataObject.getVersion();
		this.digits = authyTokenDataObject.getDigits();
		if(authyTokenDataObject.getMemberSince() != null)
		{
			this.memberSince = authyTokenDataObject.getMemberSince();
		}
		this.publicKeyStatus = authyTokenDataObject.getPublicKeyStatus();
		this.transactionalOtp = authyTokenDataObject.getTransactionalOtp();
		setAssetData(AuthyAssetData.fromAppData(context, authyTokenDataObject));
		setName(authyTokenDataObject.getName());
		// A new seed makes the previous check meaningless, so lastCheck is cleared and
		// shouldVerify becomes true.
		if (authyTokenDataObject.getSecretSeed() != null)
		{
			this.secretSeed = authyTokenDataObject.getSecretSeed();
			this.lastCheck = null;
		}
	}

	/**
	 * Wraps every failure, including a generator that was never injected, in CryptoException; the
	 * length comes from getDigits, so it is 7 when digits is out of range.
	 */
	@Override
	public String getOtp() throws CryptoException
	{
		try
		{
			return otpGenerator.generateOTP(secretSeed, getDigits());
		} catch (Exception e)
		{
			throw new CryptoException("Unable to generate otp", e);
		}
	}

	public boolean isOneTouchEnabled()
	{
		return false;
	}

	/**
	 * Sends the device id, the token id and the CryptoHelper.generateSHA256 result of the seed,
	 * not the seed itself, to checkSecretKey. Any exception returns false and leaves lastCheck
	 * unchanged; only a call that completes sets lastCheck to now.
	 */
	public boolean verify()
	{
		Log.d(TAG, "verifying token: " + this);
		try
		{
			String secretSeedSafe = CryptoHelper.generateSHA256(secretSeed);
			ResponseTransformationKt.executeCall(registrationApi.get()
					.checkSecretKey(deviceIdProvider.get().getDeviceId(), getId(), secretSeedSafe)
			);
		} catch (Exception e)
		{
			Log.e(TAG, "verifying failed: ", e);
			return false;
		}

		this.lastCheck = new Date();
		Log.d(TAG, "verifying ok: " + this);
		return true;
	}

	public boolean shouldVerify()
	{
		// Example: a check 29 days ago returns false, and one 30 days ago returns true.
		return lastCheck == null || TimeUtils.daysBetween(lastCheck, new Date()) >= 30;
	}

	public AppId getAppId()
	{
		return appId;
	}

	public String getSecretSeed()
	{
		return secretSeed;
	}

	public String getAssetGroup()
	{
		return assetGroup;
	}

	public String getPublicKeyStatus()
	{
		return publicKeyStatus;
	}

	public Boolean getTransactionalOtp()
	{
		return transactionalOtp;
	}

	public Long getMemberSince()
	{
		return memberSince;
	}

	/**
	 * Re-runs dependency injection on the existing assetData through the injected context, so it
	 * needs both a non-null assetData and an injected token.
	 */
	public void refreshAssets()
	{
		if (assetData == null)
		{
			throw new IllegalStateException("assetData should not be null");
		}
		Authy.getDiComponent(context).inject(assetData);
	}

	public Long getReportedDate()
	{
		return reportedDate;
	}

	public void setReportedDate(Long reportedDate)
	{
		this.reportedDate = reportedDate;
	}

	/**
	 * Only appId is compared: tokens with the same appId are equal whatever their name, seed or
	 * digits, and two tokens with null appId are equal. hashCode uses the same field, so the two
	 * stay consistent.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AuthyToken authyToken = (AuthyToken) o;

		if (getAppId() != null ? !getAppId().equals(authyToken.getAppId()) : authyToken.getAppId() != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		return getAppId() != null ? getAppId().hashCode() : 0;
	}

	@Override
	public void decrypt(String password) throws CryptoException
	{
		// no-op: this token is never encrypted
	}

	@Override
	public Date getDeletionDate()
	{
		return null;
	}

	@Override
	public int getTimerLength()
	{
		return 20;
	}

	@Override
	public boolean isEncrypted()
	{
		return false;
	}

	@Override
	public Token.BluetoothTransferObject toBluetoothTransferObject()
	{
		return new AuthyBluetoothTO(this);
	}

	@Override
	public String toString()
	{
		return "AuthyToken {" +
				"name='" + getName() + '\'' +
				", id='" + getId() + '\'' +
				", type='" + getType() + '\'' +
				", appId='" + getAppId() + '\'' +
				", serialId='" + serialId + '\'' +
				'}';
	}

	public long getSerialId()
	{
		return serialId;
	}

	/**
	 * Copies the name, asset group, appId string and id; it needs a non-null appId, which build()
	 * ensures.
	 */
	public static class AuthyBluetoothTO extends Token.BluetoothTransferObject
	{
		public AuthyBluetoothTO(AuthyToken token)
		{
			this.name = token.getName();
			this.accountType = token.getAssetGroup();
			this.internalId = token.getAppId().getId();
			this.id = token.getId();
		}
	}

	/**
	 * Wraps the app id string; the constructor rejects null, so equals and hashCode can
	 * dereference appId without checks.
	 */
	public static final class AppId implements Serializable
	{
		public String appId;

		public AppId(String appId)
		{
			if (appId == null)
			{
				throw new IllegalArgumentException("appId == null");
			}
			this.appId = appId;
		}

		public String getId()
		{
			return this.appId;
		}

		@Override
		public String toString()
		{
			return appId;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			AppId appId1 = (AppId) o;

			return appId.equals(appId1.appId);
		}

		@Override
		public int hashCode()
		{
			return appId.hashCode();
		}

		/**
		 * Converts in list order; a null element throws IllegalArgumentException from the
		 * constructor.
		 */
		public static List<AppId> fromStrings(List<String> appIds)
		{
			List<AppId> appIdList = new ArrayList<>(appIds.size());
			for (String serverId : appIds)
			{
				appIdList.add(new AppId(serverId));
			}
			return appIdList;
		}
	}

	/**
	 * Thrown by build() when no secret key was set; a null appId appears in the message as the
	 * text null.
	 */
	public static class NullSecretException extends IllegalStateException
	{
		public NullSecretException(String id, String appId) {
			super("Attempted to create token with id=" + id + " and appId=" + appId);
		}
	}

	/**
	 * Fields may be set in any order, except that setContext must come before
	 * setAssetData(AuthyTokenDataObject), which passes the context to AuthyAssetData.fromAppData.
	 */
	public static class Builder
	{
		private String id;
		private String name;
		private Integer version;
		private Long memberSince;
		private Context context;
		private Boolean isNew;
		private Date deletionDate;
		private String secretKey;
		private Long serialId;
		private AppId appId;
		private AuthyAssetData assetData;
		private String assetGroup;
		private String publicKeyStatus;
		private Date lastCheck;
		private Boolean transactionalOtp;
		/**
		 * This is a primitive, so an unset value is 0, which the token's getDigits maps to the
		 * default length of 7.
		 */
		private int digits;

		public Builder setContext(Context context)
		{
			this.context = context;
			return this;
		}

		public Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		public Builder setNew(boolean isNew)
		{
			this.isNew = isNew;
			return this;
		}

		public Builder setDeletionDate(Date deletionDate)
		{
			this.deletionDate = deletionDate;
			return this;
		}

		public Builder setAssetData(AuthyTokenDataObject authyTokenDataObject)
		{
			this.assetData = AuthyAssetData.fromAppData(this.context, authyTokenDataObject);
			this.assetGroup = authyTokenDataObject.getAssetsGroup();
			return this;
		}

		public Builder setAssetData(AuthyAssetData assetData) {
			this.assetData = assetData;
			this.assetGroup = assetData.getAssetsGroup();
			return this;
		}

		public Builder setVersion(int version)
		{
			this.version = version;
			return this;
		}

		public Builder setSecretKey(String secretKey)
		{
			this.secretKey = secretKey;
			return this;
		}

		public Builder setAppId(AppId appId)
		{
			this.appId = appId;
			return this;
		}

		public Builder setSerialId(Long serialId)
		{
			this.serialId = serialId;
			return this;
		}

		public Builder setMemberSince(Long memberSince)
		{
			this.memberSince = memberSince;
			return this;
		}

		public Builder setPublicKeyStatus(String publicKeyStatus)
		{
			this.publicKeyStatus = publicKeyStatus;
			return this;
		}

		public Builder setTransactionalOtp(Boolean transactionalOtp)
		{
			this.transactionalOtp = transactionalOtp;
			return this;
		}

		public Builder setLastCheck(Date lastCheck)
		{
			this.lastCheck = lastCheck;
			return this;
		}

		/**
		 * The secret is checked first, so a missing secret raises NullSecretException even when
		 * other required fields are missing too.
		 */
		public AuthyToken build()
		{
			if (secretKey == null)
			{
				throw new NullSecretException(id, "" + appId);
			}

			// The first null in this order is named in the exception. version and serialId are
			// unboxed into primitive fields below, so a null there would otherwise end in a
			// NullPointerException. deletionDate, publicKeyStatus, lastCheck, transactionalOtp and
			// memberSince may stay null.
			checkNotNull(
					assetData, "assetData",
					appId, "appId",
					serialId, "serialId",
					context, "context",
					name, "name",
					id, "id",
					version, "version",
					isNew, "isNew");
			AuthyToken token = new AuthyToken();
			// Injection runs before any field is set, so the returned token already holds its OTP
			// generator, APIs and context; it relies on the non-null context checked above.
			Authy.getDiComponent(context).inject(token);
			token.setName(name);
			token.setId(id);
			token.setNew(isNew);
			token.setDeletionDate(deletionDate);
			token.setAssetData(assetData);
			token.secretSeed = secretKey;
			token.version = version;
			token.assetGroup = assetGroup;
			token.appId = appId;
			token.serialId = serialId;
			token.digits = digits;

			if (memberSince != null)
			{
				token.memberSince = memberSince;
			}
			token.publicKeyStatus = publicKeyStatus;
			token.transactionalOtp = transactionalOtp;
			token.lastCheck = lastCheck;
			return token;
		}

		/**
		 * Takes alternating value and name arguments. For example, (a, "a", null, "b") throws "b
		 * cannot be null". An odd count is rejected before any value is checked, and a name that
		 * is not a String fails the cast.
		 */
		private static void checkNotNull(Object ...objects) {
			if (objects.length % 2 == 1)
				throw new IllegalArgumentException("argument must be an array of <Object, String> pairs");

			for (int i = 0; i < objects.length - 1; i+=2) {
				Object object = objects[i];
				String objName = (String) objects[i+1];
				if (object == null)
					throw new IllegalArgumentException(objName + " cannot be null");
			}
		}

		public Builder setDigits(int digits)
		{
			this.digits = digits;
			return this;
		}
	}
}
