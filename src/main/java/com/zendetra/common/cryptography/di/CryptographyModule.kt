/*
 * Wires the cryptography interfaces to their concrete classes for Dagger. Each abstract @Binds
 * method takes an implementation as its parameter and returns an interface, so injecting that
 * interface yields the bound class. The implementations still need their own @Inject constructors
 * for Dagger to build them.
 */
package com.zendetra.common.cryptography.di

import com.zendetra.common.cryptography.CryptoHelper
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.cryptography.CryptographyManager
import com.zendetra.common.cryptography.SpongyCastleCryptoHelper
import com.zendetra.common.cryptography.cipher.AesCryptography
import com.zendetra.common.cryptography.cipher.AesCryptographyImpl
import com.zendetra.common.cryptography.cipher.ED25519Cryptography
import com.zendetra.common.cryptography.cipher.ED25519CryptographyImpl
import com.zendetra.common.cryptography.cipher.RsaCryptography
import com.zendetra.common.cryptography.cipher.RsaCryptographyImpl
import com.zendetra.common.cryptography.cipher.ShaCryptography
import com.zendetra.common.cryptography.cipher.ShaCryptographyImpl
import com.zendetra.common.cryptography.signer.HmacSigner
import com.zendetra.common.cryptography.signer.HmacSignerImpl

import dagger.Binds
import dagger.Module

@Module
internal abstract class CryptographyModule {

    /**
     * HmacSignerImpl gets its JCA provider through the CryptoHelper bound here.
     */
    @Binds
    abstract fun bindCryptoHelper(spongyCastleCryptoHelper: SpongyCastleCryptoHelper): CryptoHelper

    @Binds
    abstract fun bindCryptographyManager(cryptographyManager: CryptographyManager): Cryptography

    @Binds
    abstract fun bindAesCryptography(aesCryptographyImpl: AesCryptographyImpl): AesCryptography

    @Binds
    abstract fun bindRsaCryptography(rsaCryptographyImpl: RsaCryptographyImpl): RsaCryptography

    @Binds
    abstract fun bindED25519Cryptography(eD25519CryptographyImpl: ED25519CryptographyImpl): ED25519Cryptography

    @Binds
    abstract fun bindShaCryptography(shaCryptographyImpl: ShaCryptographyImpl): ShaCryptography

    /**
     * HmacSignerImpl's constructor needs a CryptoHelper, which Dagger resolves through
     * bindCryptoHelper.
     */
    @Binds
    abstract fun bindHmacSigner(hmacSignerImpl: HmacSignerImpl): HmacSigner

}
