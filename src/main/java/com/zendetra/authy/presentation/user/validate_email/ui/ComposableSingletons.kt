/*
 * Supplies two ready-made composable lambdas for button rows in email validation. One draws the
 * edit-email prompt in the primary enabled-button color at medium weight, using the screen's body
 * style. The other draws the skip-verification label in the theme's secondaryButton style.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zendetra.authy.R
import com.zendetra.authy.presentation.user.validate_email.ui.themes.emailValidationBodyTextStyle
import com.zendetra.authy_theme.secondaryButton

/**
 * A top-level val holds one lambda instance, which is reused wherever it is passed as RowScope
 * content.
 */
internal val editEmailText: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.need_to_edit_email), color = colorResource(R.color.button_primary_enabled), style = emailValidationBodyTextStyle(), fontWeight = FontWeight.Medium) }
internal val skipVerificationText: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.skip_verification), style = MaterialTheme.typography.secondaryButton) }
