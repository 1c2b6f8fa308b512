/*
 * Builds an Ed25519 private key spec from a raw seed on the standard Ed25519 curve and exposes its
 * encoded public key.
 */
package com.zendetra.common.cryptography.cipher

import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec
import net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec

/**
 * Helper class to generate the ED25519 public key.
 */
class Ed25519(
    seed: ByteArray,
    spec: EdDSAParameterSpec = EdDSANamedCurveTable.ED_25519_CURVE_SPEC
) : EdDSAPrivateKeySpec(seed, spec) {
    /**
     * Computed again on each read.
     */
    val publicKey: ByteArray get() = a.toByteArray()
}
