/*
 * Caches CustomLogo values by logo name. Saving is synchronous and accepts null, and reading
 * suspends.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.domain.token.use_case.CustomLogo

interface CustomLogoCacheDataSource {
    fun saveLogo(logoName: String, customLogo: CustomLogo?)
    suspend fun getCachedLogo(logoName: String): CustomLogo?
}
