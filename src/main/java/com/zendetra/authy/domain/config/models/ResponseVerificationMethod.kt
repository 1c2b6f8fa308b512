/*
 * Pairs each verification channel with its string mode; CALL uses "phone".
 */
package com.zendetra.authy.domain.config.models

enum class ResponseVerificationMethod(val mode: String) {
  WHATSAPP("whatsapp"),
  SMS("sms"),
  CALL("phone")
}
