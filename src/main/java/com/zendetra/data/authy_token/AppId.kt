/*
 * Wraps a single app identifier string in a value-compared data class.
 */
package com.zendetra.data.authy_token

data class AppId(
        val appId: String
)
