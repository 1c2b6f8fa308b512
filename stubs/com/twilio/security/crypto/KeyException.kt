// Stand-in for the Security SDK (not served): a key could not be created, loaded or used.
package com.twilio.security.crypto

class KeyException(cause: Throwable) : Exception(cause.message, cause)
