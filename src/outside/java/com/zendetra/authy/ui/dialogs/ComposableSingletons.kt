/*
 * Holds two shared composable lambdas grouped under ChangePhoneMergeRequestDialogKt. One draws the
 * icn_close icon with no content description, and the other draws the OK label in the button
 * typography. Each is a single stored value, so callers reuse it and no new lambda is created.
 */
package com.zendetra.authy.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zendetra.authy.R

object ComposableSingletons {

  internal object ChangePhoneMergeRequestDialogKt {
    internal val `lambda-1`: @Composable () -> Unit = {
      Icon(painterResource(R.drawable.icn_close), contentDescription = null)
    }

    /**
     * The RowScope receiver matches the content slot of a Material Button, so this lambda can be
     * passed as a button's content.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.ok),
          style = MaterialTheme.typography.button,
        )
    }
  }
}
