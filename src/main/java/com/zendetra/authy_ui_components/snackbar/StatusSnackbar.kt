/*
 * Renders a Material snackbar whose icon and background colour are picked from a SnackbarType,
 * plus four design-time previews. StatusSnackbar first resolves the icon and colour in a when over
 * the type. It then draws a Snackbar with 16dp padding whose content is a full-width
 * ConstraintLayout, and hands title, message and icon to constraintLayoutContent. Each preview
 * builds the same semi-bold message and renders one Content function inside AuthyComposableTheme
 * and a Surface.
 */
package com.zendetra.authy_ui_components.snackbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy_theme.AuthyComposableTheme
import androidx.compose.ui.text.AnnotatedString

/**
 * Public compile-time constants, so code outside this file can refer to the same tag strings for
 * the title and the message.
 */
const val SNACKBAR_TITLE_TEST_TAG = "snackbarTitleTag"
const val SNACKBAR_MESSAGE_TEST_TAG =  "snackbarMessageTag"

/**
 * Snackbar, StatusSnackbar: 5 variants
 * - success in green
 *  - informational blue
 *  - error red
 *  - alert, orange
 *  - Affirmation: gray
 */
@Composable
fun StatusSnackbar(
  title: String? = null,
  message: AnnotatedString,
  type: SnackbarType
) {

  // These are defaults, kept only if no branch of the when below replaces them; each of the five
  // listed branches sets both values.
  var icon: ImageVector = Icons.Default.CheckCircle
  var backgroundColor: Color = Color.Blue

  // AFFIRMATION reuses the Info icon of INFORMATIVE, so the two differ only in background colour.
  when (type) {
    SnackbarType.SUCCESS -> {
      icon = Icons.Default.CheckCircle
      backgroundColor = Color(0xFF14B053)
    }
    SnackbarType.INFORMATIVE -> {
      icon = Icons.Default.Info
      backgroundColor = Color(0xFF0263E0)
    }
    SnackbarType.ERROR -> {
                icon = Icons.Default.Error
      backgroundColor = Color(0xFFF22F46)
    }
    SnackbarType.ALERT -> {
      icon = Icons.Default.Warning
      backgroundColor = Color(0xFFF47C22)
    }
    SnackbarType.AFFIRMATION -> {
      icon = Icons.Default.Info
      backgroundColor = Color(0xFF4B5671)
    }
  }

  Snackbar(
    modifier = Modifier.padding(16.dp),
    backgroundColor = backgroundColor,
    content = {
      ConstraintLayout(
        modifier = Modifier
          .fillMaxWidth()
      ) {

        // title defaults to null and is passed on unchanged; the message is passed as an
        // AnnotatedString, so span styles set by the caller are kept.
        constraintLayoutContent(title = title,
          message = message,
          icon = icon
        )

      }
    }
  )
}

/**
 * Each preview renders on a white background at 600dp width, with the same settings for all four.
 */
@Preview(
  showBackground = true,
  backgroundColor = 0xFFFFFFFF,
  widthDp = 600)
@Composable
private fun PreviewStatusSnackbarLight1() {

  // The whole message is a single SemiBold span, so the previews show styled text rather than
  // plain text.
  val mainText = buildAnnotatedString {
    withStyle(
      style = SpanStyle(
        fontWeight = FontWeight.SemiBold,
      )
    ) {
      append("Message description")
    }
  }

  AuthyComposableTheme {
    Surface {
      PreviewStatusSnackbarLight1Content(mainText)
    }
  }
}

@Preview(
  showBackground = true,
  backgroundColor = 0xFFFFFFFF,
  widthDp = 600)
@Composable
private fun PreviewStatusSnackbarLight2() {

  val mainText = buildAnnotatedString {
    withStyle(
      style = SpanStyle(
        fontWeight = FontWeight.SemiBold,
      )
    ) {
      append("Message description")
    }
  }

  AuthyComposableTheme {
    Surface {
      PreviewStatusSnackbarLight2Content(mainText)
    }
  }
}

/**
 * Despite the Dark name, this preview uses the same white background and theme call as the Light
 * ones and differs only in which Content function it renders.
 */
@Preview(
  showBackground = true,
  backgroundColor = 0xFFFFFFFF,
  widthDp = 600)
@Composable
private fun PreviewStatusSnackbarDark1() {

  val mainText = buildAnnotatedString {
    withStyle(
      style = SpanStyle(
        fontWeight = FontWeight.SemiBold,
      )
    ) {
      append("Message description")
    }
  }

  AuthyComposableTheme {
    Surface {
      PreviewStatusSnackbarDark1Content(mainText)
    }
  }
}

@Preview(
  showBackground = true,
  backgroundColor = 0xFFFFFFFF,
  widthDp = 600)
@Composable
private fun PreviewStatusSnackbarDark2() {

  val mainText = buildAnnotatedString {
    withStyle(
      style = SpanStyle(
        fontWeight = FontWeight.SemiBold,
      )
    ) {
      append("Message description")
    }
  }

  AuthyComposableTheme {
    Surface {
      PreviewStatusSnackbarDark2Content(mainText)
    }
  }
}
