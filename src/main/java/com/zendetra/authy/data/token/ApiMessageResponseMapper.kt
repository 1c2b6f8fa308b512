/*
 * Converts an API message response into the domain ApiMessage.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.data.token.entity.ApiMessageResponse
import com.zendetra.authy.domain.device.use_case.ApiMessage

object ApiMessageResponseMapper {
    fun mapToApiMessage(apiMessageResponse: ApiMessageResponse): ApiMessage {
        // Success holds only for the exact string "true", so "True" or null give false.
        return ApiMessage(apiMessageResponse.message, apiMessageResponse.success == "true")
    }
}
