/*
 * Turns any throwable into one whose message can be shown to the user, falling back from its
 * message to its localized message to a generic string resource.
 */
package com.zendetra.authy.extensions

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.HasErrorMessage
import com.zendetra.authy.models.exceptions.HasErrorRes
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.twilio.verification.external.VerificationException

val Throwable.throwableErrorMessage: String
    get() = message ?: localizedMessage
    ?: Authy.getAppContext().getString(R.string.registration__recovery_dialog_generic_error)

fun Throwable.toReadableError(): Throwable {
    val exception = ExceptionHelper.create(this)
    // Server errors are returned as they are, keeping their type for callers.
    if (exception is ServerErrorException) {
        return exception
    }
    // Cases are checked in order, so a network error wins over one that also carries a message;
    // the else branch uses this throwable's own message, not the converted one's.
    val message = when {
        exception is NetworkErrorException ->
            Authy.getAppContext().getString(R.string.dialog_network_error_message)
        exception is HasErrorMessage ->
            exception.errorMessage
        exception is HasErrorRes ->
            Authy.getAppContext().getString(exception.errorMessageRes)
        exception is VerificationException ->
            exception.body
        else -> throwableErrorMessage
    }
    // The original throwable becomes the cause, so its stack trace is kept.
    return Throwable(message, this)
}
