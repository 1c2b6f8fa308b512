/*
 * Returns the OtpType whose name equals the given text exactly, case included, else null.
 */
@file:JvmName("OtpAuthPayloadMapperKt")

package com.zendetra.authy.scan.entity.mapper

fun otpTypeFromNameOrNull(name: String): OtpUri.OtpType? =
  OtpUri.OtpType
    .values()
    .firstOrNull {
      it.name == name
    }
