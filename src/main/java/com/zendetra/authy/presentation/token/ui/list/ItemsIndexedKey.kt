/*
 * Turns a two-argument key function into a key lookup by index, passing the token at that index
 * along with it.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemsIndexedKey(
    private val key: (index: Int, item: TokenTileItem) -> Any,
    private val items: List<TokenTileItem>
) : Lambda<Any>(1), Function1<Int, Any> {

    /**
     * For index 2, this calls key(2, items[2]) and returns whatever key gives back.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
