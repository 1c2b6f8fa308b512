/*
 * Implements CryptoHelper with SpongyCastle's lightweight API. Both key derivations run PKCS#5 v2
 * (PBKDF2) through PKCS5S2ParametersGenerator, and PEM text is read with PemReader.
 */
package com.zendetra.common.cryptography

import org.spongycastle.crypto.PBEParametersGenerator
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.util.io.pem.PemReader
import java.io.StringReader
import java.security.Provider
import javax.inject.Inject

class SpongyCastleCryptoHelper @Inject constructor() : CryptoHelper {

    /**
     * Each helper instance gets its own provider, which is not registered with Security here.
     */
    override val provider: Provider = BouncyCastleProvider()

    override fun generatePBEKey(password: String, salt: String, iterations: Int, keySize: Int): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA256Digest())
        // Kotlin's toByteArray encodes UTF-8, and keySize is in bits, so 256 yields a 32-byte key.
        generator.init(password.toByteArray(), salt.toByteArray(), iterations)
        return (generator.generateDerivedParameters(keySize) as KeyParameter).key
    }

    override fun generatePBKDF2Key(password: String, salt: String, iterations: Int, keySize: Int): ByteArray {
        // The no-argument generator uses SHA-1 as its HMAC digest.
        val generator = PKCS5S2ParametersGenerator()
        generator.init(
            PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()),
            salt.toByteArray(),
            iterations
        )
        return (generator.generateDerivedParameters(keySize) as KeyParameter).key
    }

    override fun generatePrivateKeyFromPem(pem: String): ByteArray {
        // Only the first PEM block is read, and use closes the reader even when parsing throws.
        return PemReader(StringReader(pem)).use { it.readPemObject().content }
    }

}
