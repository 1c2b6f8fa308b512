/*
 * Draws the device-invalidation screen inside a ConstraintLayout scope supplied by the caller. The
 * class holds that scope, the screen data and two callbacks, and its invoke operator emits the
 * content. The logo is pinned to the top, and a centred column stacks an icon, an optional title,
 * the message and a button. After laying out, it compares the scope's hash with the value read at
 * the start and calls onHelpersChanged if they differ.
 */
package com.zendetra.authy.presentation.device_invalidation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zendetra.authy.R
import com.zendetra.authy_ui_components.buttons.PrimaryButton

/**
 * Constructed per use with the scope it writes into, so invoke must run inside that
 * ConstraintLayout's content lambda.
 */
internal class DeviceInvalidationConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val data: DeviceInvalidationUIData,
    private val onButtonClick: () -> Unit
) {

    /**
     * As an operator, an instance is called like a function, for example layout(), from composable
     * code.
     */
    @Composable
    operator fun invoke() {
        // The library keeps the helper hash to itself; the scope's own hash stands in for it here,
        // and ConstraintLayout itself re-measures when helpers change.
        val helpersHash: Int = scope.hashCode()
        // Reset comes before createRefs so each composition builds its references and constraints
        // afresh instead of adding to those from the previous pass.
        scope.reset()
        val (logo, column) = scope.createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_logo_authy_twilio),
            contentDescription = null,
            modifier = with(scope) {
                // constrainAs is only reachable inside ConstraintLayoutScope, hence the
                // with(scope) wrapper; the top padding sits before it, so the logo's margin counts
                // toward its constrained size.
                Modifier
                    .padding(top = dimensionResource(id = R.dimen.device_invalid_error_logo_top_margin))
                    .constrainAs(logo) {
                        // Linking top, start and end centres the logo horizontally at the parent's
                        // top edge.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
        )

        Column(
            modifier = with(scope) {
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.default_padding))
                    .constrainAs(column) {
                        // Only the vertical axis is constrained here.
                        centerVerticallyTo(parent)
                    }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read once and used for both sides, so the icon is at least this square but can grow
            // if the vector is larger.
            val size = dimensionResource(R.dimen.device_invalid_icon_min_size)
            Image(
                imageVector = ImageVector.vectorResource(data.iconRes),
                contentDescription = null,
                modifier = Modifier.defaultMinSize(minWidth = size, minHeight = size)
            )
            if (data.title != null) {
                Text(
                    text = data.title,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.default_padding))
                        .testTag("title"),
                    style = MaterialTheme.typography.h5,
                    textAlign = TextAlign.Center
                )
            } else {
                // With no title, this spacer's height is just its small_padding, keeping a gap
                // above the message in place of the title's default_padding.
                Spacer(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.small_padding))
                )
            }
            // The "title", "message" and "button" tags give UI tests a stable way to find each
            // node.
            Text(
                text = data.message,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.condensed_horizontal_margin))
                    .testTag("message"),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
            // A tap calls the onButtonClick passed to the constructor; no other handling happens
            // here.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.default_padding))
                    .testTag("button"),
                text = data.buttonText,
                onClick = onButtonClick
            )
        }

        // Let the layout re-measure when helper definitions changed during composition
        if (scope.hashCode() != helpersHash) {
            onHelpersChanged.invoke()
        }
    }
}
