package com.zendetra.authy.scan.entity.mapper

import android.net.Uri
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import javax.inject.Inject

class AuthyAppJWTMapper @Inject constructor() {

  companion object {
    const val scheme = "authy"
  }

  /**
   * The whole string must match, with at least two dots after token=, so token=x.y.z passes and
   * token=x.y does not.
   */
  private val regex: String = """$scheme://account\?token=.+\..+\..+"""

  fun isAuthyAppJWTUri(uri: Uri): Boolean = Regex(regex).matches(uri.toString())

  fun fromUri(uri: Uri): AuthyAppJWT = when {
    !isAuthyAppJWTUri(uri) -> throw AuthyAppJWTError(AuthyAppJWTError.invalidScheme)
    else -> {
      val jwt = uri.getQueryParameter("token")
      when {
        jwt.isNullOrEmpty() -> throw AuthyAppJWTError(AuthyAppJWTError.invalidToken)
        else -> AuthyAppJWT(jwt)
      }
    }
  }
}
