/*
 * Abstracts fingerprint hardware checks, enrolment checks and authentication as an event stream.
 */
package com.zendetra.authy.models.fingerprint

import rx.Observable

interface FingerprintHelper {

    fun isFingerprintSupported(): Boolean

    fun hasEnrolledFingerprints(): Boolean

    fun authenticate(): Observable<FingerprintAuthenticationEvent>
}
