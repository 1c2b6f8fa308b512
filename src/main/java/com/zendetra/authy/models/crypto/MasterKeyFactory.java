/*
 * Keeps one process-wide MasterKey backed by SecureMasteKeyStore, built on first use from the
 * first Context passed; later contexts are ignored.
 */
package com.zendetra.authy.models.crypto;

import android.content.Context;

import javax.crypto.SecretKey;

public class MasterKeyFactory {

	private static MasterKey masterKey;

	public static MasterKey get(Context context) {
		if (masterKey == null) {
			masterKey = new MasterKey(new SecureMasteKeyStore(context));
		}
		return masterKey;
	}

	public static SecretKey getKey(Context context) {
		return MasterKeyFactory.get(context).get();
	}
}
