/*
 * Draws the enable-backup reminder in a ConstraintLayout. Each element is placed through a
 * constraints object, and every one after the line gets the ref of the element before it, so they
 * chain from the line. The action and close callbacks come from the caller. The close button is
 * drawn by a separate composable that is handed this layout scope and its ref. Test tags on the
 * title, message and action let UI tests find them.
 */
package com.zendetra.authy.ui.snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.R

/**
 * A coloured line at the start, the backup icon, the title, the message and the enable action
 * below each other, and the close button in the top-end corner.
 */
@Composable
fun EnableBackupReminderSnackbarContent(onActionClick: () -> Unit, onCloseButtonClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // One ref for each of the six elements; closeRef is used only by the close button call at
        // the end.
        val (lineRef, iconRef, titleRef, messageRef, actionRef, closeRef) = createRefs()
        // Only the width is set here, so any height the line gets comes from its constraints.
        Box(
            modifier = Modifier
                .width(4.dp)
                .background(colorResource(id = R.color.snackbar_info_vertical_line_background))
                .constrainAs(lineRef, EnableBackupReminderSnackbarRootConstraints)
        )
        // A null contentDescription leaves the image out of accessibility announcements.
        Image(
            painter = painterResource(id = R.drawable.backup_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.small_padding))
                .constrainAs(iconRef, EnableBackupReminderSnackbarLineConstraints(lineRef))
        )
        Text(
            text = stringResource(id = R.string.enable_backup_dialog_title),
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.small_padding))
                .testTag("title")
                .constrainAs(titleRef, EnableBackupReminderSnackbarIconConstraints(iconRef))
        )
        Text(
            text = stringResource(id = R.string.enable_backup_dialog_description),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.small_padding))
                .testTag("message")
                .constrainAs(messageRef, EnableBackupReminderSnackbarTitleConstraints(titleRef))
        )
        TextButton(
            onClick = onActionClick,
            modifier = Modifier
                .testTag("action_button")
                .constrainAs(actionRef, EnableBackupReminderSnackbarMessageConstraints(messageRef))
        ) {
            Text(text = stringResource(id = R.string.setup_backups_password__enable_backups))
        }
        // The layout scope is passed in so the button can be constrained with closeRef outside
        // this lambda.
        EnableBackupReminderSnackbarCloseButton(onCloseButtonClick, this, closeRef)
    }
}

/**
 * No contentDescription, so accessibility services skip the glyph itself.
 */
@Composable
fun EnableBackupReminderSnackbarCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.icn_close),
        contentDescription = null,
    )
}

/**
 * Surface gives the content a background colour and a content colour for its text and icons.
 */
@Composable
fun PreviewUpdateReminderComposeViewContent() {
    Surface {
        EnableBackupReminderSnackbar({}, {})
    }
}
