/*
 * Lays out a status snackbar's content inside a ConstraintLayout and provides previews of
 * StatusSnackbar. constraintLayoutContent is an extension on ConstraintLayoutScope, so it can only
 * be called from a ConstraintLayout's content; the caller supplies the size and background. The
 * four preview functions show StatusSnackbar with each SnackbarType, two with a title and two
 * without.
 */
package com.zendetra.authy_ui_components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * The icon at the start, then the title, when there is one, above the message.
 */
@Composable
fun ConstraintLayoutScope.constraintLayoutContent(
    title: String?,
    message: AnnotatedString,
    icon: ImageVector
) {
    val (iconRef, titleRef, messageRef) = createRefs()
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier.constrainAs(iconRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    )
    // Without a title nothing is placed at titleRef, and the message is linked to the parent's top
    // instead.
    if (title != null) {
        Text(
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier
                .testTag(SNACKBAR_TITLE_TEST_TAG)
                .padding(start = 12.dp)
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(iconRef.end)
                    end.linkTo(parent.end)
                    // fillToConstraints sizes the text to the space between the icon's end and the
                    // parent's end, so a long title wraps instead of running past the edge.
                    width = Dimension.fillToConstraints
                }
        )
    }
    Text(
        text = message,
        color = Color.White,
        style = MaterialTheme.typography.body2,
        modifier = Modifier
            .testTag(SNACKBAR_MESSAGE_TEST_TAG)
            .padding(start = 12.dp)
            .constrainAs(messageRef) {
                // Stacks the message under the title when there is one; with no title the message
                // starts at the parent's top, level with the icon.
                top.linkTo(if (title != null) titleRef.bottom else parent.top)
                start.linkTo(iconRef.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
    )
}

@Composable
internal fun PreviewStatusSnackbarLight1Content(message: AnnotatedString) =
    StatusSnackbar(title = "Title", message = message, type = SnackbarType.SUCCESS)

@Composable
internal fun PreviewStatusSnackbarLight2Content(message: AnnotatedString) =
    StatusSnackbar(message = message, type = SnackbarType.INFORMATIVE)

@Composable
internal fun PreviewStatusSnackbarDark1Content(message: AnnotatedString) =
    StatusSnackbar(title = "Title", message = message, type = SnackbarType.ERROR)

@Composable
internal fun PreviewStatusSnackbarDark2Content(message: AnnotatedString) =
    StatusSnackbar(message = message, type = SnackbarType.ALERT)
