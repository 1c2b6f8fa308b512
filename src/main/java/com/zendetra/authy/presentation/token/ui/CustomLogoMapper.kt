/*
 * Converts each optional custom logo into a tile logo and emits it; a null logo yields the view
 * model's default tile logo.
 */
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
        val value = customLogo?.let {
            // A logo without a background color gets a null theme, which is passed to
            // getColorForTheme, while the detail theme falls back to the "#FFFFFF" mapping.
            val theme = it.backgroundColor?.let { color ->
                TokenThemeMapping.getTokenDetailTheme(color)
            }

            TokenTileLogo(
                imageTile = it.imageTile,
                logo = it.logo,
                color = model.getColorForTheme(theme),
                tokenDetailTheme = theme ?: TokenThemeMapping.getTokenDetailTheme("#FFFFFF"),
                name = logoName,
            )
        } ?: model.defaultAuthenticatorTokenTileLogo

        collector.emit(value)
    }
}
