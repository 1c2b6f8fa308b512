/*
 * Turns a scanned URI string into a TransactionPayload. The public method must initialise the
 * injected UriParser with the data before reading its scheme and query parameters. Only txotp URIs
 * reach the private overload, which sorts query parameters into message, details and hidden
 * details. Every failure surfaces as a TransactionPayloadMapperException carrying one of its error
 * codes.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.util.UriParser
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class TransactionPayloadMapper @Inject constructor(private val uriParser: UriParser<String>) {

    /**
     * Compiled once per mapper. Because matches() below tests the whole key, hidden_details[x]
     * never matches this pattern, since it does not start with details.
     */
    private val detailsPattern = Pattern.compile("$DETAILS_REGEX")
    private val hiddenDetailsPattern = Pattern.compile("$HIDDEN_DETAILS_REGEX")

    fun transactionPayload(data: String): TransactionPayload {
        // Empty input is rejected before the parser is touched.
        if (data.isEmpty()) throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        try {
            uriParser.init(data)
            return when (uriParser.scheme) {
                TOTP_SCHEME -> transactionPayload(uriParser)
                OTP_AUTH_SCHEME -> throw TransactionPayloadMapperException(
                    TransactionPayloadMapperException.gaSchemeNotSupported
                )
                else -> throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidScheme)
            }
        } catch (e: TransactionPayloadMapperException) {
            // Rethrown unchanged so that the scheme and validation codes are not replaced by
            // invalidURL in the catch below.
            throw e
        } catch (e: Exception) {
            // Any other exception, for example from init, is reported as invalidURL.
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }
    }

    private fun transactionPayload(uriParser: UriParser<String>): TransactionPayload {
        var message: String? = null
        val details = mutableMapOf<String, String>()
        val hiddenDetails = mutableMapOf<String, String>()
        // A null parameter map yields a payload with a null message and empty maps. Keys matching
        // none of the three forms are ignored, and a repeated key overwrites the earlier value.
        uriParser.rawQueryParameters?.forEach {
            when {
                it.key == MESSAGE -> message = it.value
                detailsPattern.matcher(it.key).matches() -> {
                    // For example, details[amount]=10 stores "amount" to "10", while details[]=10
                    // or details[amount]= throws invalidURL.
                    loadKeyFromQueryName(it.key, detailsPattern)?.let { key ->
                        if (key.isEmpty() || it.value.isEmpty())
                            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                        details[key] = it.value
                    }
                }
                hiddenDetailsPattern.matcher(it.key).matches() -> {
                    loadKeyFromQueryName(it.key, hiddenDetailsPattern)?.let { key ->
                        if (key.isEmpty() || it.value.isEmpty())
                            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                        hiddenDetails[key] = it.value
                    }
                }
            }
        }
        // A message that is present but empty is rejected, while an absent one stays null.
        if ((message?.isEmpty() == true))
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        return TransactionPayload(message, details, hiddenDetails)
    }

    /**
     * find() stops at the first closing bracket, so for details[a]b], which matches() accepts as a
     * whole, the extracted key is a.
     */
    private fun loadKeyFromQueryName(queryName: String?, pattern: Pattern): String? {
        val matcher: Matcher = pattern.matcher(queryName)
        return if (matcher.find()) matcher.group(1) else null
    }

}
