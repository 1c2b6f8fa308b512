/*
 * Represents one customer account: id, url and name live in memory, while the device id, signing
 * secret and asymmetric key pair are read from and written to a KeysStorage. The key getters
 * generate a pair with KeyGen the first time the requested key is missing and store it before
 * returning. Instances come only from Builder, which requires every field to be non-null and the
 * three strings non-empty.
 */
package com.zendetra.onetouch.models;

import com.zendetra.onetouch.models.crypto.KeyGen;
import com.zendetra.onetouch.storage.KeysStorage;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class DefaultCustomerAccount implements CustomerAccount {

	private String id;
	private String url;
	private String name;
	private KeysStorage keysStorage;
	private KeyGen keyGen;

	private DefaultCustomerAccount() {}

	@Override
	public boolean isRegistered() throws IOException {
		// Registered means a device id and a signing key are both stored; the key pair is not
		// checked.
		return keysStorage.containsDeviceId() && keysStorage.containsSigningKey();
	}

	@Override
	public String getDeviceId() throws IOException {
		return keysStorage.getDeviceId();
	}

	@Override
	public String getSecretKey() throws IOException {
		return keysStorage.getSigningKey();
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getUrl() {
		return this.url;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setDeviceId(String deviceId) throws IOException {
		keysStorage.saveDeviceId(deviceId);
	}

	@Override
	public void setSecretKey(String secretKey) throws IOException {
		keysStorage.saveSigningKey(secretKey);
	}

	@Override
	public PublicKey getPublicKey() throws IOException {
		// With no stored public key a new pair is generated and handed whole to
		// saveAsymmetricKeys; a GeneralSecurityException from generation is rethrown unchecked as
		// RuntimeException.
		if (!keysStorage.containsPublicKey()) {
			final KeyPair generatedKeys;
			try {
				generatedKeys = keyGen.generateKeyPair();
			} catch (GeneralSecurityException e) {
				throw new RuntimeException(e);
			}
			keysStorage.saveAsymmetricKeys(generatedKeys);
			return generatedKeys.getPublic();
		}
		return keysStorage.getPublicKey();
	}

	@Override
	public PrivateKey getPrivateKey() throws IOException {
		// Mirrors getPublicKey but checks only the private key, so a missing private key causes a
		// new pair to be generated and saved even if a public key is stored.
		if (!keysStorage.containsPrivateKey()) {
			final KeyPair generatedKeys;
			try {
				generatedKeys = keyGen.generateKeyPair();
			} catch (GeneralSecurityException e) {
				throw new RuntimeException(e);
			}
			keysStorage.saveAsymmetricKeys(generatedKeys);
			return generatedKeys.getPrivate();
		}
		return keysStorage.getPrivateKey();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {

		private KeysStorage keysStorage;
		private KeyGen keyGen;
		private String id;
		private String url;
		private String name;

		/**
		 * KeyGen defaults to DefaultKeyGen, so setKeyGen is needed only to replace it; keysStorage
		 * has no default and must be set before build.
		 */
		public Builder() {
			this.keyGen = new KeyGen.DefaultKeyGen();
		}

		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setKeysStorage(KeysStorage keysStorage) {
			this.keysStorage = keysStorage;
			return this;
		}

		public Builder setKeyGen(KeyGen keyGen) {
			this.keyGen = keyGen;
			return this;
		}

		public DefaultCustomerAccount build() {
			// Null checks run first so that verifyNotEmpty can call isEmpty on the strings.
			verifyNotNull(id, "id", url, "url", name, "name", keysStorage, "keysStorage", keyGen, "keyGen");
			verifyNotEmpty(id, "id", url, "url", name, "name");

			final DefaultCustomerAccount customerAccount = new DefaultCustomerAccount();
			customerAccount.id = id;
			customerAccount.url = url;
			customerAccount.name = name;
			customerAccount.keysStorage = keysStorage;
			customerAccount.keyGen = keyGen;
			return customerAccount;
		}

		// Arguments come in (value, name) pairs
		private void verifyNotNull(Object... arguments) {
			// Stepping by two reads each value with the name after it; e.g. (null, "url") throws
			// with a message naming url, and a trailing value without a name is skipped.
			for (int i = 0; i < arguments.length - 1; i += 2) {
				final Object argument = arguments[i];
				final String name = arguments[i + 1].toString();
				if (argument == null) {
					throw new IllegalArgumentException("Attempted to create a Customer with " + name + " == null");
				}
			}
		}

		/**
		 * Values in even slots are cast to String, so passing anything else throws
		 * ClassCastException.
		 */
		private void verifyNotEmpty(Object... arguments) {
			for (int i = 0; i < arguments.length - 1; i += 2) {
				final String argument = (String) arguments[i];
				final String name = arguments[i + 1].toString();
				if (argument.isEmpty()) {
					throw new IllegalArgumentException("Attempted to create a Customer with empty " + name);
				}
			}
		}
	}
}
