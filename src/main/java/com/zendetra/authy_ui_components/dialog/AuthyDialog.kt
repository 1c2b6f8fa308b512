/*
 * Builds a modal Compose dialog out of optional parts. A Builder holds every setting, and its
 * Dialog() call passes them in a fixed order to a private composable that lays them out in one
 * centered column. A part whose value is null is skipped, so a caller chooses the content by which
 * fields it sets. Dismiss behavior and the optional background blur are window-level settings,
 * applied before the surface and its content are drawn. A preview at the end composes a sample
 * with a password field supplied through the input slot.
 */
package com.zendetra.authy_ui_components.dialog

import android.graphics.Bitmap
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.zendetra.authy_ui_components.R
import com.zendetra.authy_ui_components.util.AnnotatedText
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.AuthyComposableTheme

/**
 * The private constructor means only code inside this class, such as the nested Builder, can
 * create an instance. The class holds no state of its own and serves only to reach the private
 * composable.
 */
class AuthyDialog private constructor() {

    /**
     * Only title is required. Every callback defaults to a no-op, so a button shown without a
     * handler does nothing when pressed. Both dismiss flags default to false, so by default the
     * dialog stays open until the caller stops composing it.
     */
    class Builder(
        val icon: Int? = null,
        val image: Bitmap? = null,
        val title: String,
        val message: AnnotatedText? = null,
        val messageStyle: TextStyle? = null,
        val description: String? = null,
        val positiveActionButtonColors: ButtonColors? = null,
        val positiveActionText: String? = null,
        val onPositiveAction: () -> Unit = {},
        val negativeActionText: String? = null,
        val onNegativeAction: () -> Unit = {},
        val inputTextContent: @Composable (() -> Unit)? = null,
        val dismissOnBackPress: Boolean = false,
        val dismissOnClickOutside: Boolean = false,
        val onDismissRequest: () -> Unit = {},
        val blurBackground: Boolean = false,
        val showCloseIcon: Boolean = false,
        val onCloseIconClick: () -> Unit = {},
    ) {

        // Composes the dialog from the current field values, so it must be called from a
        // composable context.
        @Composable
        fun Dialog() {
            // Arguments are positional and must follow ComposableDialog's parameter order, which
            // puts showCloseIcon and onCloseIconClick before blurBackground. Since showCloseIcon
            // and blurBackground are both Boolean, swapping them would still compile but change
            // behavior. A null messageStyle falls back to the theme's body1 style.
            AuthyDialog().ComposableDialog(
                icon,
                image,
                title,
                message,
                messageStyle ?: MaterialTheme.typography.body1,
                description,
                positiveActionButtonColors,
                positiveActionText,
                onPositiveAction,
                negativeActionText,
                onNegativeAction,
                inputTextContent,
                dismissOnBackPress,
                dismissOnClickOutside,
                onDismissRequest,
                showCloseIcon,
                onCloseIconClick,
                blurBackground,
            )
        }

    }

    /**
     * Takes title as nullable, but when called through Builder the title is always non-null, so
     * the title Text is then always shown.
     */
    @Composable
    private fun ComposableDialog(
        icon: Int?,
        image: Bitmap?,
        title: String?,
        message: AnnotatedText?,
        messageStyle: TextStyle,
        description: String?,
        positiveActionButtonColors: ButtonColors?,
        positiveActionText: String?,
        onPositiveAction: () -> Unit,
        negativeActionText: String?,
        onNegativeAction: () -> Unit,
        inputTextContent: @Composable() (() -> Unit)?,
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        onDismissRequest: () -> Unit,
        showCloseIcon: Boolean,
        onCloseIconClick: () -> Unit,
        blurBackground: Boolean,
    ) {
        // onDismissRequest is invoked on back press or on a tap outside the dialog, and only when
        // the matching DialogProperties flag is true.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
            ),
        ) {
            // Window blur behind is only available from Android 12 on
            if (blurBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Inside Dialog content, LocalView is the dialog's content view. Its parent is
                // expected to be the DialogWindowProvider that exposes the dialog's own Window,
                // not the activity's.
                val view = LocalView.current
                val parentView = view.parent as DialogWindowProvider
                with(parentView.window) {
                    // Setting FLAG_BLUR_BEHIND with itself as the mask turns on only that flag and
                    // leaves the window's other flags unchanged.
                    setFlags(
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                    )
                    // blurBehindRadius is given in pixels, so the blur strength does not scale
                    // with screen density.
                    attributes.blurBehindRadius = 6
                }
            }
            // Clipping the Surface to the rounded shape makes its background and content follow
            // the dialog corners.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(id = R.dimen.authy_dialog_corner_radius)
                        )
                    )
            ) {
                Column(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.default_padding)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The close icon, when shown, is aligned to the column's end. Otherwise, the
                    // Spacer gives the content the same top gap.
                    if (showCloseIcon) {
                        // Turning off minimum touch-target enforcement lets the IconButton size to
                        // its icon instead of being enlarged to the Material minimum, which keeps
                        // the top row compact.
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                            IconButton(
                                onClick = onCloseIconClick,
                                modifier = Modifier.align(Alignment.End),
                                content = {
                                    Image(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_cross),
                                        contentDescription = "",
                                        colorFilter = ColorFilter.tint(
                                            colorResource(id = R.color.dialog_images_foreground)
                                        )
                                    )
                                },
                            )
                        }
                    } else {
                        Spacer(
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.default_padding)
                            )
                        )
                    }
                    // icon is a drawable resource id loaded as a vector. If both icon and image
                    // are set, both are drawn, with the icon above the image.
                    icon?.let {
                        Image(
                            imageVector = ImageVector.vectorResource(id = it),
                            contentDescription = "",
                        )
                    }
                    // The bitmap is converted for Compose and shown at a fixed 48dp, whatever its
                    // pixel size.
                    image?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    // The title's test tag has the same text as the file-level constant
                    // DIALOG_TITLE_TEST_TAG, so tests can find the title node by either.
                    title?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(id = R.dimen.default_padding)
                                )
                                .testTag("dialogTitle"),
                            style = MaterialTheme.typography.h5,
                        )
                    }
                    // Only the message's text is rendered. It is centered and drawn with
                    // messageStyle, which already holds the Builder's body1 fallback.
                    message?.let {
                        Text(
                            text = it.text,
                            modifier = Modifier
                                .padding(top = dimensionResource(id = R.dimen.default_padding)),
                            textAlign = TextAlign.Center,
                            style = messageStyle,
                        )
                    }
                    // The description uses the smaller min_padding gap and subtitle2, so it reads
                    // as secondary text under the message.
                    description?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(id = R.dimen.min_padding)
                                ),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    // Slot content is composed inside this column, between the texts and the
                    // buttons, so it takes the column's centered horizontal alignment.
                    inputTextContent?.invoke()
                    // The positive button appears only when its text is set. It spans the full
                    // width, at least min_button_height tall. With no colors given, it uses the
                    // default Material button colors.
                    positiveActionText?.let {
                        Button(
                            onClick = onPositiveAction,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(id = R.dimen.default_padding)
                                )
                                .height(
                                    dimensionResource(id = R.dimen.min_button_height)
                                )
                                .fillMaxWidth(1f),
                            shape = RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.rounded_button_corner_radius
                                )
                            ),
                            colors = positiveActionButtonColors ?: ButtonDefaults.buttonColors(),
                        ) {
                            Text(
                                text = it,
                                style = MaterialTheme.typography.button,
                            )
                        }
                    }
                    // The negative action is a plain text button below the positive one. It is
                    // shown only when its text is set.
                    negativeActionText?.let {
                        TextButton(
                            onClick = onNegativeAction,
                        ) {
                            Text(
                                text = it,
                                color = colorResource(id = R.color.text_button_color),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Holds the same string that the title Text uses as its test tag.
 */
private const val DIALOG_TITLE_TEST_TAG = "dialogTitle"

/**
 * Design-time preview of a dialog with an icon, message, description, both actions, and a password
 * field in the input slot.
 */
@Preview("Dialog")
@Composable
fun PreviewAuthyDialog() {
    // Remembering the field text keeps what was typed across recompositions. The field's
    // onValueChange writes here and its value reads from here, so typed characters show up.
    val editTextState = remember { mutableStateOf("") }

    AuthyComposableTheme {
        val dialog =
            AuthyDialog.Builder(
                icon = R.drawable.ic_logo_authy,
                title = "Your backup Password has changed",
                message =
                AnnotatedText.Normal(
                    "You've changed the Backup Password in another device, please enter this new password"
                ),
                description =
                "By selecting ‘Accept” you confirm this phone number change." +
                    " Tokens that are not backed up will be lost permanently and are not recoverable.",
                positiveActionText = "OK",
                negativeActionText = "Cancel",
                onPositiveAction = {},
                inputTextContent = {
                    OutlinedTextField(
                        modifier =
                        Modifier.padding(
                            top = dimensionResource(R.dimen.default_padding)
                        ),
                        value = editTextState.value,
                        onValueChange = { editTextState.value = it },
                        label = { Text("Backup password") },
                    )
                },
            )

        // Composing the dialog inside AuthyComposableTheme makes the MaterialTheme typography that
        // the dialog reads come from that theme.
        dialog.Dialog()
    }
}
