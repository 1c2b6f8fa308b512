/*
 * Error from AuthyAppJWTMapper whose message is its code and whose scheme is always authy. The two
 * companion constants are the codes the annotation permits.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

class AuthyAppJWTError(
  @AuthyAppJWTErrorCode val errorCode: String
) : ScanUriError(errorCode, AuthyAppJWTMapper.scheme) {
  companion object {
    const val invalidScheme: String = "invalidScheme"
    const val invalidToken: String = "invalidToken"
  }
}
