/*
 * Semantics block that sets testTagsAsResourceId to true, so Compose test tags are exposed as
 * resource ids to tests that look views up by id, such as UI Automator.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object TestTagsAsResourceId : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
