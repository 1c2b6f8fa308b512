/*
 * Wraps the support-library fingerprint manager as an RxJava 1 stream of authentication events.
 * Each subscription to authenticate() starts a sensor session through the shared
 * cancellationSignal. A callback built for that subscription turns the manager's results into
 * FingerprintAuthenticationEvent items on the subscriber's emitter. Help messages and unrecognised
 * fingers are emitted without ending the stream, success emits and then completes, and an error
 * ends it. Unsubscribing cancels the signal, and the next subscription replaces the cancelled
 * signal before it is reused.
 */
package com.zendetra.authy.models.fingerprint

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import rx.Emitter
import rx.Observable
import rx.functions.Action1
import rx.functions.Cancellable

class DefaultFingerprintHelper(internal val fingerprintManager: FingerprintManagerCompat)
    : FingerprintHelper {

    /**
     * Shared across subscriptions; it is replaced only when an earlier session has already
     * cancelled it.
     */
    internal var cancellationSignal: CancellationSignal = CancellationSignal()

    override fun isFingerprintSupported(): Boolean {
        return fingerprintManager.isHardwareDetected
    }

    override fun hasEnrolledFingerprints(): Boolean {
        return isFingerprintSupported() && fingerprintManager.hasEnrolledFingerprints()
    }

    override fun authenticate(): Observable<FingerprintAuthenticationEvent> {
        // LATEST keeps only the newest undelivered event when the subscriber falls behind.
        return Observable.create(getFingerprintEventEmitterAction(), Emitter.BackpressureMode.LATEST)
    }

    private fun getFingerprintEventEmitterAction(): Action1<Emitter<FingerprintAuthenticationEvent>> {
        return Action1 { emitter ->
            val authenticationCallback = getAuthenticationCallback(emitter)
            // A cancelled signal cannot be reused, so start a fresh one
            if (cancellationSignal.isCanceled) {
                cancellationSignal = CancellationSignal()
            }
            // Passes no crypto object, zero flags and no handler, so the result is not tied to any
            // cipher or signature.
            fingerprintManager.authenticate(null, 0, cancellationSignal,
                    authenticationCallback, null)
            // Unsubscribing cancels whichever signal the field holds at that moment, which stops
            // the sensor session.
            emitter.setCancellation(Cancellable { cancellationSignal.cancel() })
        }
    }

    internal fun getAuthenticationCallback(fingerprintEventsEmitter: Emitter<FingerprintAuthenticationEvent>):
            FingerprintManagerCompat.AuthenticationCallback {
        return object : FingerprintManagerCompat.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Ends the stream with an error, so the caller must subscribe to authenticate()
                // again to retry.
                fingerprintEventsEmitter.onError(
                        FingerprintException(errString?.toString() ?: "Authentication error"))
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpCode, helpString)
                fingerprintEventsEmitter.onNext(FingerprintAuthenticationEvent(
                        FingerprintAuthenticationState.RECOVERABLE_ERROR, helpString?.toString() ?: ""))
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                fingerprintEventsEmitter.onNext(
                        FingerprintAuthenticationEvent(FingerprintAuthenticationState.SUCCESS))
                fingerprintEventsEmitter.onCompleted()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                fingerprintEventsEmitter.onNext(
                        FingerprintAuthenticationEvent(FingerprintAuthenticationState.FINGER_NOT_RECOGNIZED))
            }
        }
    }
}
