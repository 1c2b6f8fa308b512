/*
 * Single shared error for app-sync failures, tagged with the authy scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

object SyncAppsError : ScanUriError("syncAppsError", AuthyAppJWTMapper.scheme)
