/*
 * Adapts a flow of optional custom logos into a flow of tile logos labelled with logoName, giving
 * each collector its own CustomLogoMapper for the conversion.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.token.use_case.CustomLogo
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CustomLogoFlow(
    private val flow: Flow<CustomLogo?>,
    private val model: TokenViewModel,
    private val logoName: String,
) : Flow<TokenTileLogo> {
    override suspend fun collect(collector: FlowCollector<TokenTileLogo>) {
        flow.collect(CustomLogoMapper(collector, model, logoName))
    }
}
