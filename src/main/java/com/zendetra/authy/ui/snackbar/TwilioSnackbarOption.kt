/*
 * Maps each message severity to the icon the bar shows and the colour of its vertical accent line;
 * both values are read by the companion make when it fills the layout.
 */
package com.zendetra.authy.ui.snackbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zendetra.authy.R

enum class TwilioSnackbarOption(
  @DrawableRes val icon: Int,
  @ColorRes val bottomLineColor: Int
) {
  ERROR(R.drawable.ic_error_circle, R.color.snackbar_error_vertical_line_background),
  WARNING(R.drawable.ic_warning, R.color.snackbar_warning_vertical_line_background),
  SUCCESS(R.drawable.ic_success, R.color.snackbar_success_vertical_line_background),
  INFORMATION(R.drawable.ic_info, R.color.snackbar_info_vertical_line_background)
}
