/*
 * Turns a ServerMessage into an EmailValidationResponse by copying its message text and its
 * success flag unchanged.
 */
package com.zendetra.authy.domain.user.verification

import com.zendetra.authy.models.data.ServerMessage

object EmailValidationResponseMapper {

    fun serverMessageToEmailValidationResponse(serverMessage: ServerMessage): EmailValidationResponse {
        return EmailValidationResponse(
            message = serverMessage.message,
            isSuccessful = serverMessage.isSucessful
        )
    }
}
