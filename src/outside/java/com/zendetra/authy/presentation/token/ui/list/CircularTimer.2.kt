package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.blueberry

/**
 * showBackground is false, so the Surface below provides the only backdrop here.
 */
@Preview(showBackground = false)
@Composable
fun PreviewCircularTimer_MinuteStarted() {
    Surface {
        // 30 * 1f passes 30.0 as a Float.
        CircularTimer(
            infinity = 30 * 1f,
            color = blueberry
        )
    }
}
