/*
 * Throwable subclass with no message or cause, so it is recognised only by its type.
 */
package com.zendetra.authy.domain.token.use_case

class InvalidSecretSeedException : Throwable()
