/*
 * Builds a CustomLogo from a resource id, or possibly none from a URI.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.use_case.CustomLogo

interface CustomLogoImageDecoder {
  fun decodeResource(logo: Int): CustomLogo

  fun decode(bitmapUri: String?): CustomLogo?
}
