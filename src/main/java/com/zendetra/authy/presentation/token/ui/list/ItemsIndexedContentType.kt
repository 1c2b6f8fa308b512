/*
 * Maps each lazy-list index to a content type, and that type is null for every token.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemsIndexedContentType(
    private val items: List<TokenTileItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an index past the end of items throws
        // IndexOutOfBoundsException.
        items[index]
        return null
    }
}
