/*
 * Notice payload with a localized title and message, read by Gson; the JSON key is_active maps to
 * isActive.
 */
package com.zendetra.common.feature_flag

import com.google.gson.annotations.SerializedName

data class InAppNotice(
  val title: LocaleString,
  val message: LocaleString,
  val type: String,
  @SerializedName("is_active")
  val isActive: Boolean
)
