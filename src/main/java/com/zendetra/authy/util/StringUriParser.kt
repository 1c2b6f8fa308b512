/*
 * Splits a URI string into its scheme and its raw query parameters. init must be called first;
 * before that, scheme is null and the parameter list is empty. The scheme comes from Android's
 * Uri, while the query is cut by hand from the original string, so the values are never
 * percent-decoded.
 */
package com.zendetra.authy.util

import android.net.Uri
import java.util.ArrayList
import java.util.StringTokenizer
import javax.inject.Inject

class StringUriParser @Inject constructor() : UriParser<String> {
    private var originalUri: String? = null
    private var parsedUri: Uri? = null

    override fun init(uri: String) {
        originalUri = uri
        parsedUri = Uri.parse(uri)
    }

    override val scheme: String?
        get() = parsedUri?.scheme

    override val rawQueryParameters: List<Parameter>
        get() {
            val uris = ArrayList<Parameter>()
            val rawQuery = getRawQuery()

            if (rawQuery != null) {
                // StringTokenizer skips empty pieces, so "a&&b" yields only a and b.
                val tokenizer = StringTokenizer(rawQuery, "&")
                while (tokenizer.hasMoreElements()) {
                    val token = tokenizer.nextToken()

                    if (token.isNotEmpty()) {
                        // The split happens at the first '=', so "a=b=c" gives name "a" and value
                        // "b=c", and "issuer" with no '=' gives ("issuer", "").
                        val delimiter = token.indexOf('=')

                        if (delimiter < 0) {
                            uris.add(Parameter(token, ""))
                        } else {
                            val name = token.substring(0, delimiter)
                            val value = token.substring(delimiter + 1)
                            uris.add(Parameter(name, value))
                        }
                    }
                }
            }
            return uris
        }

    private fun getRawQuery(): String? {
        var queryParameters: String? = null

        originalUri?.let {
            val index = it.indexOf('?')

            if (index >= 0) {
                // Everything after the first '?' is kept to the end of the string, including any
                // '#' part.
                queryParameters = it.substring(index + 1)
            }
        }
        return queryParameters
    }
}
