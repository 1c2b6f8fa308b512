/*
 * Mutable container for five values mapped from JSON keys: encrypted seed, salt, timestamp,
 * key-derivation iteration count and IV. They are exposed through plain getters and setters, and
 * toString delegates to LogHelper.
 */
package com.zendetra.authy.models.data.sync;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class SyncPassword
{

	@SerializedName("encrypted_seed")
	private String encryptedSeed;

	@SerializedName("salt")
	private String salt;

	/**
	 * This is a primitive long, so a missing timestamp key reads as 0.
	 */
	@SerializedName("timestamp")
	private long passwordTimestamp;

	/**
	 * This is boxed, so a missing key_derivation_iterations value stays null instead of 0, and
	 * callers of getIterations must handle null.
	 */
	@SerializedName("key_derivation_iterations")
	private Integer iterations;

	@SerializedName("unique_iv")
	private String iv;

	public String getEncryptedSeed()
	{
		return encryptedSeed;
	}

	public String getSalt()
	{
		return salt;
	}

	public long getPasswordTimestamp()
	{
		return passwordTimestamp;
	}

	public Integer getIterations()
	{
		return iterations;
	}

	public String getIv()
	{
		return iv;
	}

	public void setEncryptedSeed(String encryptedSeed)
	{
		this.encryptedSeed = encryptedSeed;
	}

	public void setSalt(String salt)
	{
		this.salt = salt;
	}

	public void setPasswordTimestamp(long passwordTimestamp)
	{
		this.passwordTimestamp = passwordTimestamp;
	}

	public void setIterations(Integer iterations)
	{
		this.iterations = iterations;
	}

	public void setIv(String iv)
	{
		this.iv = iv;
	}

	@Override
	public String toString()
	{
		return LogHelper.getLogAttributes(this);
	}
}
