// Stand-in for the Verify SDK (not served): the error passed to onError.
package com.twilio.verify

class TwilioVerifyException(message: String) : Exception(message)
