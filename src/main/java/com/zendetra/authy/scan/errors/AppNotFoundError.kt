/*
 * Single shared error tagged with the authy scheme, with message appNotFound.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

object AppNotFoundError : ScanUriError("appNotFound", AuthyAppJWTMapper.scheme)
