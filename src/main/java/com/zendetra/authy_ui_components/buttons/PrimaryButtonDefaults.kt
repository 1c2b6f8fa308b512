/*
 * Builds the default inner padding for primary buttons from two dimension resources, one for the
 * horizontal sides and one for the vertical sides.
 */
package com.zendetra.authy_ui_components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.zendetra.authy_ui_components.R

internal object PrimaryButtonDefaults {
    /**
     * Composable because dimensionResource reads the current resources, so this can only be called
     * during composition.
     */
    @Composable
    fun contentPadding(): PaddingValues = PaddingValues(
        horizontal = dimensionResource(id = R.dimen.primary_button_horizontal_padding),
        vertical = dimensionResource(id = R.dimen.primary_button_vertical_padding),
    )
}
