/*
 * Generates a TOTP in the RFC 4226 style. The time is divided into a counter and written as 8
 * big-endian bytes. Cryptography.sha1Sign signs those bytes with the seed. The result is
 * dynamically truncated to a 31-bit integer, reduced modulo 10^digits and left-padded with zeros.
 */
package com.zendetra.domain.totp_generator

import com.zendetra.common.cryptography.CryptoException
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.utils.decodeHex

import java.io.ByteArrayInputStream
import java.io.DataInput
import java.io.DataInputStream
import java.io.IOException

import javax.inject.Inject

private const val startTime = 0
private const val hexRadix = 16

/**
 * Entry i is 10^i, so digit lengths 0 to 9 can index it.
 */
internal val DIGITS_POWER = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

/**
 * Provider class to provide a cryptographic functions to generate a time-based one-time password
 */
class TotpProvider @Inject constructor(
    private val cryptography: Cryptography
) {


    @Throws(CryptoException::class)
    fun generateTotp(
        secret: ByteArray,
        digitLength: Int,
        timeStep: Int,
        time: Long
    ): String {
        // Using the counter
        // First 8 bytes are for the movingFactor
        // Compliant with base RFC 4226 (HOTP)
        val timeMovingFactor = getTimeMovingFactor(timeStep = timeStep, time = time)
        // Counter 1 becomes hex "1", padded to "0000000000000001", giving eight bytes with the
        // last byte 1 and the rest 0.
        val counterBytes = convertTimeMovingFactorToByteArray(counter = timeMovingFactor)

        // Get the hash
        val hash = cryptography.sha1Sign(keyBytes = secret, contentToSign = counterBytes)

        // Truncate
        val otp = truncate(hash) % DIGITS_POWER[digitLength]

        // Pad the OTP with 0
        return padString(input = otp.toString(), digitLength = digitLength)
    }

    private fun truncate(hash: ByteArray): Int {
        // The low four bits of the last hash byte pick an offset from 0 to 15. Masking the sign
        // bit keeps the result, and the modulo after it, non-negative.
        return hashToInt(
            bytes = hash,
            start = hash[hash.size - 1].toInt() and 15
        ) and Integer.MAX_VALUE
    }

    private fun hashToInt(
        bytes: ByteArray,
        start: Int
    ): Int {
        val input: DataInput = DataInputStream(ByteArrayInputStream(bytes, start, bytes.size - start))
        val value: Int
        value = try {
            input.readInt()
        } catch (e: IOException) {
            // A read past the end, when fewer than four bytes follow the offset, surfaces here and
            // is caught by TotpGenerator.
            throw IllegalStateException(e)
        }
        return value
    }

    private fun padString(
        input: String,
        digitLength: Int
    ): String {
        // It probably is but let's be safe...
        if (input.length >= digitLength) {
            return input
        }

        var result = input
        // Prepends one zero per missing digit: otp 4321 with six digits becomes "004321".
        for (count in input.length until digitLength)
            result = "0$result"

        return result
    }

    // With a start time of 0 the counter is plain integer division: time 59 with step 30 gives
    // counter 1.
    private fun getTimeMovingFactor(
        timeStep: Int,
        time: Long
    ): Long = (time - startTime) / timeStep

    private fun convertTimeMovingFactorToByteArray(counter: Long): ByteArray {
        val hexCounter = counter.toString(radix = hexRadix)

        // Pad to 16 hex chars (8 bytes) before decoding
        return padString(input = hexCounter.uppercase(), digitLength = 16).decodeHex()
    }
}
