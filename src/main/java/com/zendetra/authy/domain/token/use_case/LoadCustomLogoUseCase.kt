package com.zendetra.authy.domain.token.use_case

import kotlinx.coroutines.flow.Flow

/**
 * Logo loading goes through a Flow, while isGenericLogo answers synchronously.
 */
interface LoadCustomLogoUseCase {
    /**
     * @param logoName - Name that identifies the custom logo
     */
    fun loadCustomLogo(logoName: String?): Flow<CustomLogo>
    fun isGenericLogo(accountType: String): Boolean
}
