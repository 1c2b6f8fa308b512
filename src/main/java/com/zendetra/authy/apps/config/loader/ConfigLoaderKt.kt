@file:JvmName("ConfigLoaderKt")

package com.zendetra.authy.apps.config.loader

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

private const val asyncCacheCapacity = 30

/**
 * Converts an authy token to an authenticator app
 *
 * @return AuthenticatorToken only if it supports the new logo system
 */
internal fun Token.toAuthenticatorApp(): AuthenticatorToken? {
    // Yields null for any non-AuthenticatorToken and for authenticator tokens whose isNewLogo is
    // false.
    return (this as? AuthenticatorToken)?.takeIf { it.isNewLogo }
}
