/*
 * Exception whose only content is a wrapped cause, which also supplies its message.
 */
package com.zendetra.analytics

class FirebaseAnalyticsSubmissionException(innerCause: Throwable) : Exception(innerCause)
