/*
 * Implements Storage for the master key. save serializes the key and RSA-encrypts it with the
 * keystore public key before committing it to preferences, and load reverses this with the private
 * key. On the first encrypt or decrypt, the key pair is fetched, or created under MASTER_KEY_ALIAS
 * if absent, and then cached in fields for the instance's lifetime.
 */
package com.zendetra.authy.models.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;

import com.zendetra.authy.storage.Storage;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * Keeps the master key in private SharedPreferences under MASTER_KEY: the "base64Key::algorithm"
 * string from Crypto.serialize, encrypted with the keystore key pair under MASTER_KEY_ALIAS.
 */
public class SecureMasteKeyStore implements Storage<SecretKey> {

	private static final String MASTER_KEY_FILE = "com.zendetra.authy.master_key_generator";
	private static final String MASTER_KEY = "master_key";
	private static final long SERIAL_NUMBER = 1;
	private static final String MASTER_KEY_ALIAS = "AuthyMasterKey";

	private com.zendetra.onetouch.models.crypto.IAndroidKeyStore androidKeyStore = new com.zendetra.onetouch.models.crypto.AndroidKeyStore();

	private PrivateKey privateKey;
	private PublicKey publicKey;
	private Context context;
	private SharedPreferences prefs;


	public SecureMasteKeyStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(MASTER_KEY_FILE, Context.MODE_PRIVATE);
	}

	@Override
	public void save(SecretKey key) {
		String encryptedKey = encrypt(key);
		// commit writes synchronously, so the key is on disk before save returns.
		prefs.edit().putString(MASTER_KEY, encryptedKey).commit();
	}

	@Override
	public SecretKey load() {
		String encryptedKey = prefs.getString(MASTER_KEY, null);
		if (encryptedKey == null) {
			// Returns null when nothing is saved; MasterKey avoids reaching this by checking
			// isStored first.
			return null;
		}
		return decrypt(encryptedKey);
	}

	@Override
	public void clear() {
		// Removes every entry in this preferences file, not only MASTER_KEY.
		prefs.edit().clear().commit();
	}

	@Override
	public boolean isStored() {
		return prefs.contains(MASTER_KEY);
	}

	private String encrypt(SecretKey key) {
		return androidKeyStore.encrypt(getPublicKey(), Crypto.serialize(key));
	}

	private SecretKey decrypt(String keyStr) {
		// A key saved before it was encrypted is the plain "base64Key::algorithm" string; the
		// Base64 of the encrypted one has no ':'.
		if (keyStr.contains(Crypto.SEPARATOR)) {
			return Crypto.deserializeKey(keyStr);
		}
		try {
			// For the encrypted form, keystore decryption restores the serialized string, which is
			// then split into key bytes and algorithm.
			return Crypto.deserializeKey(androidKeyStore.decrypt(getPrivateKey(), keyStr));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	private PublicKey getPublicKey() {
		if (publicKey == null) {
			// Either field being null triggers initKeys, which fills both together.
			initKeys();
		}
		return publicKey;
	}


	private PrivateKey getPrivateKey() {
		if (privateKey == null) {
			initKeys();
		}
		return privateKey;
	}

	private void initKeys() {
		// The pair is generated only when the alias is missing, so an existing pair keeps
		// decrypting keys saved earlier. A new pair's certificate runs 100 years from now with
		// serial 1.
		if (!androidKeyStore.containsAlias(MASTER_KEY_ALIAS)) {
			Calendar calendar = Calendar.getInstance();
			Date startDate = calendar.getTime();
			calendar.add(Calendar.YEAR, 100);
			Date endDate = calendar.getTime();
			KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
				.setAlias(MASTER_KEY_ALIAS)
				.setStartDate(startDate)
				.setEndDate(endDate)
				.setSerialNumber(BigInteger.valueOf(SERIAL_NUMBER))
				.setSubject(new X500Principal("CN=Authy"))
				.build();
			androidKeyStore.generateKeyPair(spec);
		}
		privateKey = androidKeyStore.getPrivateKey(MASTER_KEY_ALIAS);
		publicKey = androidKeyStore.getPublicKey(MASTER_KEY_ALIAS);
	}
}
