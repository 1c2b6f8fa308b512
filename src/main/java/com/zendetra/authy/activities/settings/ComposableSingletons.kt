/*
 * Reusable composable lambdas for the settings screens: a close icon, close-button text in the
 * link colour, and a preview of BackupKeyInfoModal with no-op callbacks.
 */
package com.zendetra.authy.activities.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.zendetra.authy.R
import com.zendetra.authy_theme.interFontFamily
import com.zendetra.authy_theme.linkColor

internal object ComposableSingletons {
	val closeIcon: @Composable() () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_close_new),
			contentDescription = "",
		)
	}

	/**
	 * Declared with a RowScope receiver, so it can only be invoked inside a row-based content
	 * slot.
	 */
	val closeButtonText: @Composable() RowScope.() -> Unit = {
		Text(
			text = stringResource(id = R.string.backup_key_info_modal_close),
			style = TextStyle(
				color = linkColor,
				fontWeight = FontWeight.Medium,
				fontFamily = interFontFamily
			)
		)
	}
	val backupKeyInfoModalPreviewContent: @Composable() () -> Unit = { BackupKeyInfoModal(onDismiss = {}, onLinkClicked = {}) }
}
