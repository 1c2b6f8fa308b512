/*
 * Holds the bitmaps for a custom token logo, plus an optional, mutable background color.
 */
package com.zendetra.authy.domain.token.use_case

import android.graphics.Bitmap

data class CustomLogo(
  val imageTile: Bitmap,
  val logo: Bitmap,
  var backgroundColor: String? = null
)
