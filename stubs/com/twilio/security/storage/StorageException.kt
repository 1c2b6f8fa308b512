// Stand-in for the Security SDK (not served): a stored value could not be written or read.
package com.twilio.security.storage

class StorageException(cause: Throwable) : Exception(cause.message, cause)
