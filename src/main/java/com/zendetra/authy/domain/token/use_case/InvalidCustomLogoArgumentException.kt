/*
 * Exception whose fixed message says the logo must not be null or empty.
 */
package com.zendetra.authy.domain.token.use_case

class InvalidCustomLogoArgumentException : Exception("The logo must not be null or empty")
