/*
 * Thrown by FirebaseManager.getTokenAsync when fetching the messaging token fails.
 */
package com.zendetra.authy.util

class GetTokenFailureException : Exception()
