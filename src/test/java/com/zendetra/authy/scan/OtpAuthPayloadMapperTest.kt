/*
 * Calls OtpAuthPayloadMapper.fromUri directly. A totp link yields its secret, digits, issuer and
 * percent-decoded label, with 6 digits when none is given. Each malformed link throws an
 * OtpAuthUriError that carries its own errorCode. Each entry of the table pairs a link with its
 * expected code, and the link is the assertion message, so a failure names it.
 */
package com.zendetra.authy.scan

import android.net.Uri
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.OtpAuthUriError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working android.net.Uri for fromUri to parse.
 */
@RunWith(RobolectricTestRunner::class)
class OtpAuthPayloadMapperTest {
    private val mapper = OtpAuthPayloadMapper()

    @Test
    fun scannedLinkGivesAccount() {
        val payload = mapper.fromUri(Uri.parse("otpauth://totp/GitHub:me%40example.com?secret=JBFHX9CSUMMI2IFV&issuer=GitHub&digits=8"))
        // %40 in the label is decoded to @, and the label keeps its "GitHub:" prefix apart from
        // the issuer field.
        assertEquals(OtpAuthPayload("JBFHX9CSUMMI2IFV", 8, "GitHub", "GitHub:me@example.com"), payload)
        assertEquals(6, mapper.fromUri(Uri.parse("otpauth://totp/me?secret=JBFHX9CSUMMI2IFV")).digits)
    }

    @Test
    fun malformedLinksGiveTheirErrorCodes() {
        // The two digits=3 links show the order of checks: a secret that fails to decode reports
        // otpUriDecodeError before an unsupported digit count is reported.
        mapOf(
            "https://example.com/me?secret=JBFHX9CSUMMI2IFV" to OtpAuthUriError.otpUriInvalidScheme,
            "otpauth://hotp/me?secret=JBFHX9CSUMMI2IFV&counter=1" to OtpAuthUriError.otpUriCounterBasedNotSupported,
            "otpauth://totp/me?secret=JBFHX9CSUMMI2IFV&digits=10" to OtpAuthUriError.otpUriInvalidDigits,
            "otpauth://totp/me?issuer=GitHub" to OtpAuthUriError.otpUriInvalidSeed,
            "otpauth://totp/me?secret=JBSW1890&digits=3" to OtpAuthUriError.otpUriDecodeError,
            "otpauth://totp/me?secret=JBFHX9CSUMMI2IFV&digits=3" to OtpAuthUriError.otpUriDigitsNotSupported,
        ).forEach { (link, code) ->
            val error = runCatching { mapper.fromUri(Uri.parse(link)) }.exceptionOrNull()
            // A null error, or an error of another type, fails the cast.
            assertEquals(link, code, (error as OtpAuthUriError).errorCode)
        }
    }
}
