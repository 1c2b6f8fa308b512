package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.token.use_case.CustomLogo
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import kotlinx.coroutines.flow.FlowCollector

internal class CustomLogoMapper(
    private val collector: FlowCollector<TokenTileLogo>,
    private val model: TokenViewModel,
    private val logoName: String,
) : FlowCollector<CustomLogo?> {
    override suspend fun emit(customLogo: CustomLogo?) {
        // A null custom logo falls back to the default authenticator logo.
        val value = customLogo?.let {
            val theme = it.backgroundColor?.let { color ->
                TokenThemeMapping.getTokenDetailTheme(color)
            }

            TokenTileLogo(
                imageTileRes = it.imageTile,
                imageRes = it.logo,
                tintColor = model.getColorForTheme(theme),
                theme = theme ?: TokenThemeMapping.getTokenDetailTheme("#FFFFFF"),
                logoName = logoName,
            )
        } ?: model.getDefaultAuthenticatorTokenTileLogo()

        collector.emit(value)
    }
}
