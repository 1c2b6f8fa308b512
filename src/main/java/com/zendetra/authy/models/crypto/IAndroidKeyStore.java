/*
 * Contract for RSA key-pair storage and encryption in the platform keystore. It also holds the
 * keystore type, RSA transformation and cipher provider names that implementations pass to
 * KeyStore, KeyPairGenerator and Cipher.
 */
package com.zendetra.authy.models.crypto;

import android.content.Context;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public interface IAndroidKeyStore {

	String ANDROID_KEY_STORE = "AndroidKeyStore";
	String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
	String CIPHER_ALGO_PROVIDER = "AndroidOpenSSL";

	KeyPair generateKeyPair(Context context, String alias, BigInteger serialNumber, X500Principal principal);

	List<String> getAliases();

	PrivateKey getPrivateKey(String alias);

	PublicKey getPublicKey(String aliasPublic);

	byte[] encrypt(PublicKey publicKey, String data);

	String decrypt(PrivateKey privateKey, byte[] encrypted);

	boolean containsAlias(String alias);
}
