/*
 * Static helpers for password-based key derivation, AES key generation, symmetric encryption,
 * salted hashing and Java serialization, all producing text. Multi-part results are Base64 pieces
 * joined with "::". Readers split on that separator and decode the same pieces back, so the join
 * order in each writer fixes the index each reader uses. Checked crypto and encoding errors are
 * rethrown as RuntimeException, except in decrypt, which returns null on a security failure.
 */
package com.zendetra.authy.models.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.zendetra.authy.util.ForcedObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Manage all the cryptography acts in Authy.
 * It's all metter of "call the correct method".
 */

// Lots of utils functions to use the cryptography stuff inside the app
// These functions are very high level, from take care about the algorithms to use to managing the format to generate/load keys
public class Crypto {

	public static final String SEPARATOR = "::";
	public static final int SYMMETRIC_CIPHER_KEY_LEN = 256;
	public static final String KEY_DERIVATION_ALGO = "PBKDF2WithHmacSHA1";
	public static final String SYMMETRIC_CIPHER_ALGO = "AES/GCM/NoPadding";
	public static final String SYMMETRIC_CIPHER_KEY_ALGO = "AES";
	public static final String HASHING_ALGO = "SHA-256";
	public static final String PRNG_ALGO = "SHA1PRNG";
	public static final int DEFAULT_ITERATIONS = 10000;

	/**
	 * Holds a password and keeps it out of toString, so printing or logging the object shows only
	 * a placeholder; getCharArray returns a new array on each call.
	 */
	public static class StringPassword {
		public StringPassword(String mp){
			this.mp = mp;
		}
		private String mp;

		public char[] getCharArray() {
			return mp.toCharArray();
		}

		@Override
		public String toString() {
			return "[PASSWORD HIDDEN]";
		}
	}

	public static String generateStrongPassword(StringPassword password, int rounds, int keyLen) {
		try {
			char[] mp = password.getCharArray();
			// The salt is keyLen/8 random bytes, e.g. keyLen 256 gives a 32-byte salt, so the same
			// password yields a different result on each call.
			byte[] salt = generateRandom(keyLen / 8);

			PBEKeySpec spec = new PBEKeySpec(mp, salt, rounds, keyLen);
			SecretKeyFactory skf = SecretKeyFactory.getInstance(KEY_DERIVATION_ALGO);
			byte[] hash = skf.generateSecret(spec).getEncoded();
			// The result has the form rounds::base64(salt)::base64(hash), e.g. with default rounds
			// it starts with "10000::".
			return joinParts(String.valueOf(rounds), encode(salt), encode(hash));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The salt is a digest of the password, so the same password and rounds produce the same key on
	 * each call.
	 */
	public static Key getSymmetricKey(StringPassword password, int rounds) {
		try {
			char[] mp = password.getCharArray();
			byte[] salt = MessageDigest.getInstance(HASHING_ALGO).digest(toUtf8(new String(mp)));
			PBEKeySpec spec = new PBEKeySpec(mp, salt, rounds, SYMMETRIC_CIPHER_KEY_LEN);
			byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION_ALGO).generateSecret(spec).getEncoded();
			return new SecretKeySpec(key, SYMMETRIC_CIPHER_KEY_ALGO);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	public static SecretKey generateSymmetricKey() {
		try {
			SecureRandom sr = SecureRandom.getInstance(PRNG_ALGO);
			KeyGenerator kg = KeyGenerator.getInstance(SYMMETRIC_CIPHER_KEY_ALGO);
			kg.init(SYMMETRIC_CIPHER_KEY_LEN, sr);
			return kg.generateKey();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	public static String serialize(SecretKey key) {
		// Produces base64Key::algorithm, which deserializeKey splits back into key bytes (part 0)
		// and algorithm name (part 1).
		return joinParts(encode(key.getEncoded()), key.getAlgorithm());
	}

	public static String serialize(Serializable object) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutput out = new ObjectOutputStream(bos);
			out.writeObject(object);
			byte[] yourBytes = bos.toByteArray();
			// NO_WRAP keeps the Base64 output on one line with no newlines.
			return Base64.encodeToString(yourBytes, Base64.NO_WRAP);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Serializable> T deserialize(String data) {
		try {
			byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			// The result is cast unchecked to the caller's type, so a mismatch surfaces as a
			// ClassCastException at the call site.
			ObjectInput in = new ForcedObjectInputStream(bis);
			return (T) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static SecretKey deserializeKey(String data) {
		String[] parts = splitParts(data);
		byte[] bytes = decode(parts[0]);
		String algo = parts[1];
		return new SecretKeySpec(bytes, algo);
	}

	public static String generateStrongPassword(StringPassword mpws, int keyLen) {
		return generateStrongPassword(mpws, DEFAULT_ITERATIONS, keyLen);
	}

	public static String encrypt(String plain, Key key, String algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			// The IV is random and as long as the cipher's block size, e.g. 16 bytes for AES. It
			// is stored in front of the ciphertext so decrypt can rebuild it.
			byte[] iv = generateRandom(cipher.getBlockSize());
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] ct = cipher.doFinal(toUtf8(plain));
			// The output is base64(iv)::base64(ciphertext); with GCM the ciphertext also carries
			// the authentication tag.
			return joinParts(encode(iv), encode(ct));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	public static String decrypt(String cipherText, Key key, String algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			String[] parts = splitParts(cipherText);
			byte[] iv = decode(parts[0]);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
			// Part 1 is the ciphertext. A wrong key or altered data fails here, and the method
			// returns null instead of throwing.
			byte[] pt = cipher.doFinal(decode(splitParts(cipherText)[1]));
			return new String(pt);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	public static String encrypt(String plain, Key key) {
		return encrypt(plain, key, SYMMETRIC_CIPHER_ALGO);
	}

	public static String decrypt(String cipherText, Key key) {
		return decrypt(cipherText, key, SYMMETRIC_CIPHER_ALGO);
	}

	public static String hash(String password, byte[] salt) {
		try {
			byte[] _password = toUtf8(password);
			// SHA-256 runs over the UTF-8 password followed by the salt. The salt is kept as the
			// first part of the output so equalsHashes can recover it.
			MessageDigest digest = MessageDigest.getInstance(HASHING_ALGO);
			digest.update(_password);
			digest.update(salt);
			byte[] hash = digest.digest();
			return joinParts(encode(salt), encode(hash));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	// Utils

	public static byte[] generateRandom(int length) {
		try {
			SecureRandom secureRandom = SecureRandom.getInstance(PRNG_ALGO);
			byte[] random = new byte[length];
			secureRandom.nextBytes(random);
			return random;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static String hash(String password) {
		// A fresh 32-byte salt makes two hashes of the same password differ.
		byte[] randomSalt = generateRandom(32);
		return hash(password, randomSalt);
	}

	/**
	 * Re-hashes pwd with the salt from part 0 of storedHash and compares the whole joined strings.
	 * They match only when both the salt and the digest agree.
	 */
	public static boolean equalsHashes(String pwd, String storedHash){
		byte[] salt = decode(splitParts(storedHash)[0]);
		String newHash = hash(pwd, salt);
		return storedHash.equals(newHash);
	}

	public static String encode(byte[] bytes) {
		byte[] encoded = Base64.encode(bytes, Base64.NO_WRAP);
		try {
			return new String(encoded, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] toUtf8(String data) {
		try {
			return data.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] decode(String encoded) {
		try {
			return Base64.decode(encoded.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String joinParts(String... parts) {
		// Base64 text never contains ':', so the separator cannot occur inside an encoded part.
		return TextUtils.join(SEPARATOR, parts);
	}

	public static String[] splitParts(String parts) {
		// split treats "::" as a regex with no special characters and drops trailing empty parts.
		return parts.split(SEPARATOR);
	}
}
