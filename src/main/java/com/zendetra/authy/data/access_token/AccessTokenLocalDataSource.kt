/*
 * Abstraction over local storage of a single nullable access token.
 */
package com.zendetra.authy.data.access_token

interface AccessTokenLocalDataSource {
  var accessToken: String?
}
