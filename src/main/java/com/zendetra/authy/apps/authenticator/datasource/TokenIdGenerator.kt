/*
 * Declares one source of new token id strings.
 */
package com.zendetra.authy.apps.authenticator.datasource

interface TokenIdGenerator {
    fun generateTokenId(): String
}
