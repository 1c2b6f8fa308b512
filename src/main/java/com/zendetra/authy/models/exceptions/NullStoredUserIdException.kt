package com.zendetra.authy.models.exceptions

/**
 * Indicates that a null userId was found in storage when trying to read it.
 */
class NullStoredUserIdException(message: String) : Exception("userIdStorage returned a null id - $message")
