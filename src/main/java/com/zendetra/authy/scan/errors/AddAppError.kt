/*
 * Wraps a failure from adding an app, reusing its message and tagging the authy scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

class AddAppError(val apiError: Exception) : ScanUriError(apiError.message, AuthyAppJWTMapper.scheme)
