/*
 * Suspending lookup of a CustomLogo by logo name and resolution.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.use_case.CustomLogo

interface CustomLogoRepository {
  suspend fun getCustomLogo(logoName: String, resolution: String): CustomLogo
}
