/*
 * Scan error for verify-token URIs that hands its code and the verify_token type to ScanUriError.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.VerifyTokenQrPayloadMapper

class VerifyTokenUriError(@VerifyTokenUriErrorCode val errorCode: String) :
    ScanUriError(errorCode, VerifyTokenQrPayloadMapper.tokenType) {
    companion object {
        const val invalidScheme = "invalidScheme"
    }
}
