/*
 * Wraps the platform Android Keystore for RSA key pairs. It generates a pair under an alias, lists
 * aliases, and reads an alias's private key or its certificate's public key. It also encrypts and
 * decrypts UTF-8 strings with the RSA transformation and provider named in IAndroidKeyStore. Each
 * keystore method creates and loads its own KeyStore instance, so no state is kept between calls,
 * and checked exceptions are rethrown wrapped in RuntimeException.
 */
package com.zendetra.authy.models.crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.KeyStoreParameter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class AndroidKeyStore implements IAndroidKeyStore {

	@Override
	public KeyPair generateKeyPair(Context context, String alias, BigInteger serialNumber, X500Principal principal) {
		try {
			Calendar calendar = Calendar.getInstance();
			Date startDate = calendar.getTime();
			// The certificate is valid from now until 100 years on.
			calendar.add(Calendar.YEAR, 100);
			Date endDate = calendar.getTime();

			// Using the keystore provider makes the generator create the pair inside the keystore
			// under the spec's alias, so later lookups by that alias find it.
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
			KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
				.setAlias(alias)
				.setStartDate(startDate)
				.setEndDate(endDate)
				.setSerialNumber(serialNumber)
				.setSubject(principal)
				.build();
			generator.initialize(spec);
			return generator.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	public KeyPair generateKeyPair(Context context, String alias, long serialNumber){
		// Converts the long serial to BigInteger and uses a fixed subject name.
		return generateKeyPair(context, alias, BigInteger.valueOf(serialNumber), new X500Principal("CN=Authy"));
	}

	@Deprecated
	public void setEntry(Context context, String alias, PrivateKey key) {
		try {
			KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			keyStore.load(null); // with Android Keystore, input stream must be "null"
			KeyStore.Entry entry = new KeyStore.PrivateKeyEntry(key, new Certificate[0]);
			// The entry is stored without requiring encryption at rest.
			KeyStore.ProtectionParameter protectionParameter = new KeyStoreParameter.Builder(context)
				.setEncryptionRequired(false)
				.build();
			keyStore.setEntry(alias, entry, protectionParameter);
		} catch (GeneralSecurityException | IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<String> getAliases() {
		try {
			KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			keyStore.load(null);
			return Collections.list(keyStore.aliases());
		} catch (GeneralSecurityException | IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		try {
			KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			keyStore.load(null);
			// Entries are read without a protection parameter. A missing alias gives a null entry,
			// which fails the instanceof test like any non-private-key entry. The
			// IllegalArgumentException is unchecked, so it escapes the catch unwrapped.
			KeyStore.Entry entry = keyStore.getEntry(alias, null);
			if (!(entry instanceof KeyStore.PrivateKeyEntry))
				throw new IllegalArgumentException("alias " + alias + " does not correspond to a private key");
			return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
		} catch (GeneralSecurityException | IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public PublicKey getPublicKey(String alias) {
		try {
			KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			keyStore.load(null);
			KeyStore.Entry entry = keyStore.getEntry(alias, null);
			if (!(entry instanceof KeyStore.PrivateKeyEntry))
				throw new IllegalArgumentException("alias " + alias + " does not correspond to a public key");
			// The public key is taken from the certificate stored with the private key, so both
			// getters rely on the same private-key entry.
			return ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
		} catch (GeneralSecurityException | IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public byte[] encrypt(PublicKey publicKey, String data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, CIPHER_ALGO_PROVIDER);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// The whole UTF-8 string goes through one doFinal, so its byte length must fit within
			// one RSA block minus the PKCS#1 padding overhead.
			return cipher.doFinal(data.getBytes("UTF-8"));
		} catch (GeneralSecurityException | UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String decrypt(PrivateKey privateKey, byte[] encrypted) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, CIPHER_ALGO_PROVIDER);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] bytes = cipher.doFinal(encrypted);
			// Decoded as UTF-8 to mirror encrypt.
			return new String(bytes, "UTF-8");
		} catch (GeneralSecurityException | UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean containsAlias(String alias) {
		// Loads the full alias list on each call and checks membership in it.
		return getAliases().contains(alias);
	}
}
