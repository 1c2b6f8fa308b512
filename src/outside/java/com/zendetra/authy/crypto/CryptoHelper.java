package com.zendetra.authy.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import com.zendetra.authy.util.ConvertHelper;
import com.zendetra.authy.util.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.openssl.PEMReader;
import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Cryptographic utilities
 */
public class CryptoHelper {

	public final static int ITERATION_COUNT = 1000;
	public final static int KEY_LENGTH_IN_BITS = 256;
	public final static int IV_LENGTH = 16;
	public final static String PROVIDER = "BC";

	private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

	private static final String RANDOM_ALGORITHM = "SHA1PRNG";

	static {
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
		Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
	}

	/**
	 * Encrypt the string with AES using a key derived from the password and a
	 * given salt and return
	 * 
	 * @param password
	 *            user password
	 * @param pbkdf2Salt
	 *            salt used in PBKDF2
	 * @param clearText
	 *            text to encrypt
	 * @return encrypted text in base 64
	 */
	@SuppressLint("TrulyRandom")
	public static String AESEncryptToBase64(String password, String pbkdf2Salt, String clearText) {

		byte[] ivbytes = new byte[IV_LENGTH];
		// All bytes are set to 0
		Arrays.fill(ivbytes, (byte) 0x00);
		IvParameterSpec ivParameter = new IvParameterSpec(ivbytes);

		String result = null;

		try {
			// Get the derived key from password
			PBEParametersGenerator keyDeriver = new PKCS5S2ParametersGenerator();
			keyDeriver.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()),
					pbkdf2Salt.getBytes(), ITERATION_COUNT);
			KeyParameter pbkdf2Key = (KeyParameter) keyDeriver.generateDerivedParameters(KEY_LENGTH_IN_BITS);

			// Create the AES secret key
			SecretKeySpec skeySpec = new SecretKeySpec(pbkdf2Key.getKey(), "AES");

			// Initialise the cipher
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

			// Encrypt
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameter);
			byte[] encrypted = cipher.doFinal(clearText.getBytes());

			if (encrypted == null) {
				result = null;
			} else {
				// Encode in Base64
				result = Base64.encodeToString(encrypted, Base64.DEFAULT)
						.replaceAll("\n", "");

				Log.d(CryptoHelper.class.getName(), "Encrypted result: " + result);
			}

		} catch (Exception e) {
			Log.e(CryptoHelper.class.getName(), "Error generating key", e);
			e.printStackTrace();
		}

		// Finish & return
		return result;
	}

	/**
	 * Decrypt the string with AES using derived key from password and a given
	 * salt and return
	 * 
	 * @param password
	 *            user password
	 * @param pbkdf2Salt
	 *            salt used in PBKDF2
	 * @param base64_ciphertext
	 *            text to decrypt, in base 64
	 * @return decrypted text
	 */
	public static String AESDecryptFromBase64(String password, String pbkdf2Salt, String base64_ciphertext) {

		byte[] enc_bytes = Base64.decode(base64_ciphertext, Base64.DEFAULT);
		byte[] ivbytes = new byte[IV_LENGTH];
		// All bytes are set to 0
		Arrays.fill(ivbytes, (byte) 0x00);
		IvParameterSpec ivParameter = new IvParameterSpec(ivbytes);

		try {

			// Get the derived key from password
			PBEParametersGenerator keyDeriver = new PKCS5S2ParametersGenerator();
			keyDeriver.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()),
					pbkdf2Salt.getBytes(), ITERATION_COUNT);
			KeyParameter pbkdf2Key = (KeyParameter) keyDeriver.generateDerivedParameters(KEY_LENGTH_IN_BITS);
			// Create AES secret key
			SecretKeySpec skeySpec = new SecretKeySpec(pbkdf2Key.getKey(), "AES");

			// Initialise cipher
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

			// Decrypt
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameter);
			byte[] decrypted = cipher.doFinal(enc_bytes);
			return new String(decrypted, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Finish & return
		return null;
	}

	/**
	 * Decrypt the string with AES using the password bytes, zero-padded to 32
	 * bytes, as the key and return
	 * 
	 * @param password
	 *            user password
	 * @param base64_ciphertext
	 *            text to decrypt, in base 64
	 * @return decrypted text
	 */
	public static String AESDecryptFromBase64_OLD(String password, String base64_ciphertext) {

		byte[] raw = new byte[32];

		byte[] enc_bytes = Base64.decode(base64_ciphertext, Base64.DEFAULT);

		Arrays.fill(raw, (byte) 0x00);
		byte[] ivbytes = new byte[16];

		Arrays.fill(ivbytes, (byte) 0x00);
		IvParameterSpec ivParameter = new IvParameterSpec(ivbytes);

		byte[] pwdbytes = password.getBytes();

		for (int i = 0; i < pwdbytes.length && i < raw.length; i++) {
			raw[i] = pwdbytes[i];
		}

		// Create AES secret key

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// Initialise cipher

			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			// Decrypt
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameter);
			byte[] decrypted = cipher.doFinal(enc_bytes);
			return new String(decrypted, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Finish & return
		return null;
	}

	/**
	 * Encrypt the string with AES using a given key and return the encrypted
	 * text and the first 16 bytes as the IV in hex format
	 * 
	 * @param secret
	 *            AES key
	 * @param cleartext
	 *            text to encrypt
	 * @return encrypted text + IV in hex format
	 */
	public static String encryptToHexWithPrependedIV(SecretKey secret, String cleartext) {

		byte[] iv = generateIv();
		byte[] encryptedData = encrypt(secret, cleartext, iv);
		String encryptedHex = HexEncoder.toHex(encryptedData);
		String ivHex = HexEncoder.toHex(iv);
		return ivHex + encryptedHex;
	}

	/**
	 * Decrypt the string with AES using a given key and return the decrypted
	 * text, using the first 16 bytes as the IV
	 * 
	 * @param secret
	 *            AES key
	 * @param encrypted
	 *            hex text to decrypt, prefixed with the IV
	 * @return decrypted text
	 */
	public static String decryptFromHexWithPrependedIV(SecretKey secret, String encrypted) {

		String plaintext = null;
		if (encrypted == null || encrypted.length() == 0) {
			return null;
		}

		try {
			String ivHex = encrypted.substring(0, IV_LENGTH * 2);
			String encryptedHex = encrypted.substring(IV_LENGTH * 2);
			byte[] decrypted = decrypt(secret, HexEncoder.toByte(encryptedHex), HexEncoder.toByte(ivHex));
			if (decrypted != null) {
				plaintext = new String(decrypted, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return plaintext;
	}

	/**
	 * Encrypt the text with RSA using PRIVATE key
	 * 
	 * @param encryptionKey
	 *            RSA private key in PEM format
	 * @param plainText
	 *            text to encrypt
	 * @return encrypted text in Base64 string
	 */
	public static String encryptWithPrivateRSAKey(String encryptionKey, String plainText) {
		RSAPrivateKey privKey = buildRSAPrivateKey(encryptionKey);

		String res = "";

		Cipher cipher;

		try {
			cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

			cipher.init(Cipher.ENCRYPT_MODE, privKey);
			byte[] encryptedTextAsByte = cipher.doFinal(plainText.getBytes());
			byte[] encryptedTextAsBase64 = Base64.encode(encryptedTextAsByte, Base64.DEFAULT);
			res = new String(encryptedTextAsBase64, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}

		return res;
	}

	/**
	 * Decrypt the text with RSA using PRIVATE key
	 * 
	 * @param encryptionKey
	 *            RSA private key in PEM format
	 * @param cyphertext
	 *            cipherText to decrypt in Base64
	 * @return decrypted text
	 */
	public static String decryptWithPrivateRSAKey(String encryptionKey, String cyphertext) {
		RSAPrivateKey privKey = buildRSAPrivateKey(encryptionKey);

		byte[] encryptedData = Base64.decode(cyphertext, Base64.DEFAULT);

		String res = "";

		if (encryptedData == null) {
			Logger.log("Failed to decode in Base64: " + cyphertext);
			return res;
		}
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

			cipher.init(Cipher.DECRYPT_MODE, privKey);

			byte[] cipherData = cipher.doFinal(encryptedData);

			res = new String(cipherData, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}

		return res;
	}

	/**
	 * Build new RSA key from its PEM representation
	 * 
	 * @param privateKey
	 *            PEM representation of the key pair
	 * @return RSA key
	 */
	private static RSAPrivateKey buildRSAPrivateKey(String privateKey) {
		PEMReader pemReader = new PEMReader(new StringReader(privateKey));
		RSAPrivateKey res = null;
		try {
			KeyPair keyPair = (KeyPair) pemReader.readObject();
			res = (RSAPrivateKey) keyPair.getPrivate();
			pemReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * SHA256(passwordToHash.getBytes()) in hex
	 * 
	 * @param passwordToHash
	 * @return
	 */
	public static String generateSHA256(String passwordToHash) {

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

		byte[] d = md.digest(passwordToHash.getBytes());
		StringBuffer hash = ConvertHelper.bytesToHex(d);
		return hash.toString();
	}

	static final String RANDOM_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	static final private int RANDOM_SALT_SIZE = 32;

	public static String generateSalt() {
		// Get an random instance
		SecureRandom sr = new SecureRandom();
		// Get an StringBuilder to assemble the salt
		StringBuilder randomStringBuilder = new StringBuilder();

		for (int i = 0; i < RANDOM_SALT_SIZE; i++) {

			randomStringBuilder.append(RANDOM_ALPHABET.charAt(sr.nextInt(RANDOM_ALPHABET.length())));

		}

		return randomStringBuilder.toString();
	}

	private static byte[] generateIv() {
		SecureRandom random;
		try {
			random = SecureRandom.getInstance(RANDOM_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		return iv;
	}

	private static byte[] encrypt(SecretKey secret, String cleartext, byte[] iv) {

		try {
			Cipher encryptionCipher = Cipher.getInstance(CIPHER_ALGORITHM, PROVIDER);
			if (iv != null) {
				IvParameterSpec ivspec = new IvParameterSpec(iv);
				encryptionCipher.init(Cipher.ENCRYPT_MODE, secret, ivspec);
			} else {
				encryptionCipher.init(Cipher.ENCRYPT_MODE, secret);
			}

			return encryptionCipher.doFinal(cleartext.getBytes("UTF-8"));
		} catch (java.security.NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static byte[] decrypt(SecretKey secret, byte[] encrypted, byte[] iv) {

		try {
			Cipher decryptionCipher = Cipher.getInstance(CIPHER_ALGORITHM, PROVIDER);
			if (iv != null) {
				IvParameterSpec ivspec = new IvParameterSpec(iv);
				decryptionCipher.init(Cipher.DECRYPT_MODE, secret, ivspec);
			} else {
				decryptionCipher.init(Cipher.DECRYPT_MODE, secret);
			}
			return decryptionCipher.doFinal(encrypted);
		} catch (java.security.NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Salt derived from the given MAC address with HexEncoder.computeHash
	 * 
	 * @param macAddress
	 * @return
	 */
	public static String getSalt(String macAddress) {
		String saltFromMacAddress = HexEncoder.computeHash(macAddress);
		return saltFromMacAddress;
	}

}
