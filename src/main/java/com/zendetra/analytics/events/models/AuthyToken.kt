/*
 * Token that adds a nullable name and an optional serial id, which defaults to null.
 */
package com.zendetra.analytics.events.models

class AuthyToken(id: String, type: TokenType?, @JvmField var name: String?, @JvmField var serialId: Long? = null) : Token(id, type)
