/*
 * Lists the two lock states a token's public key can have.
 */
package com.zendetra.data.authy_token

enum class PublicKeyStatus {
  LOCKED,
  UNLOCKED
}
